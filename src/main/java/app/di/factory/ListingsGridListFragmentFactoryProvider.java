/*
 * Provides ListingsGridListFragment injector builders as inner objects of one activity
 * subcomponent.
 */
package app.di.factory;

import app.di.fragment.ListingsGridListFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new ListingsGridListFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class ListingsGridListFragmentFactoryProvider implements Provider<ListingsGridListFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public ListingsGridListFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ListingsGridListFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new ListingsGridListFragmentSubcomponentFactory(null);
    }
}
