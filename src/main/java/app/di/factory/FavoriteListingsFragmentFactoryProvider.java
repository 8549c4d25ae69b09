/*
 * Provides FavoriteListingsFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.FavoriteListingsFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new FavoriteListingsFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class FavoriteListingsFragmentFactoryProvider implements Provider<FavoriteListingsFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public FavoriteListingsFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public FavoriteListingsFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new FavoriteListingsFragmentSubcomponentFactory(null);
    }
}
