/*
 * Provides FavoriteSubredditsListFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.FavoriteSubredditsListFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new FavoriteSubredditsListFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class FavoriteSubredditsListFragmentFactoryProvider implements Provider<FavoriteSubredditsListFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public FavoriteSubredditsListFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public FavoriteSubredditsListFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new FavoriteSubredditsListFragmentSubcomponentFactory(null);
    }
}
