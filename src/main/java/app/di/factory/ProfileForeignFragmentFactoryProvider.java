/*
 * Provides ProfileForeignFragment injector builders as inner objects of one activity subcomponent.
 */
package app.di.factory;

import app.di.fragment.ProfileForeignFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new ProfileForeignFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class ProfileForeignFragmentFactoryProvider implements Provider<ProfileForeignFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public ProfileForeignFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ProfileForeignFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new ProfileForeignFragmentSubcomponentFactory(null);
    }
}
