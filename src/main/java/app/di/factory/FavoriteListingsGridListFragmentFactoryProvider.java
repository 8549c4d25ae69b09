/*
 * Provides FavoriteListingsGridListFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.FavoriteListingsGridListFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new FavoriteListingsGridListFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class FavoriteListingsGridListFragmentFactoryProvider implements Provider<FavoriteListingsGridListFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public FavoriteListingsGridListFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public FavoriteListingsGridListFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached between calls.
        return subcomponent.new FavoriteListingsGridListFragmentSubcomponentFactory(null);
    }
}
