/*
 * Provides NewVersionFragment injector builders as inner objects of one activity subcomponent.
 */
package app.di.factory;

import app.di.fragment.NewVersionFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new NewVersionFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class NewVersionFragmentFactoryProvider implements Provider<NewVersionFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public NewVersionFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public NewVersionFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new NewVersionFragmentSubcomponentFactory(null);
    }
}
