/*
 * Provides HomeFragment injector builders as inner objects of one activity subcomponent.
 */
package app.di.factory;

import app.di.fragment.HomeFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new HomeFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class HomeFragmentFactoryProvider implements Provider<HomeFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public HomeFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public HomeFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new HomeFragmentSubcomponentFactory(null);
    }
}
