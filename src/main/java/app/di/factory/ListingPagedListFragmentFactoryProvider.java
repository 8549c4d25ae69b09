/*
 * Provides ListingPagedListFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.ListingPagedListFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new ListingPagedListFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class ListingPagedListFragmentFactoryProvider implements Provider<ListingPagedListFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public ListingPagedListFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ListingPagedListFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new ListingPagedListFragmentSubcomponentFactory(null);
    }
}
