/*
 * Provides FavoriteProfilesListFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.FavoriteProfilesListFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new FavoriteProfilesListFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class FavoriteProfilesListFragmentFactoryProvider implements Provider<FavoriteProfilesListFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public FavoriteProfilesListFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public FavoriteProfilesListFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached between calls.
        return subcomponent.new FavoriteProfilesListFragmentSubcomponentFactory(null);
    }
}
