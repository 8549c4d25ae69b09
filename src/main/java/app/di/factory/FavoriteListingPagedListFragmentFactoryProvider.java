/*
 * Provides FavoriteListingPagedListFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.FavoriteListingPagedListFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new FavoriteListingPagedListFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class FavoriteListingPagedListFragmentFactoryProvider implements Provider<FavoriteListingPagedListFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public FavoriteListingPagedListFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public FavoriteListingPagedListFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached between calls.
        return subcomponent.new FavoriteListingPagedListFragmentSubcomponentFactory(null);
    }
}
