/*
 * Provides ListingsFragment injector builders as inner objects of one activity subcomponent.
 */
package app.di.factory;

import app.di.fragment.ListingsFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new ListingsFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class ListingsFragmentFactoryProvider implements Provider<ListingsFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public ListingsFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ListingsFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new ListingsFragmentSubcomponentFactory(null);
    }
}
