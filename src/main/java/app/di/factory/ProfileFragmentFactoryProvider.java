/*
 * Provides ProfileFragment injector builders as inner objects of one activity subcomponent.
 */
package app.di.factory;

import app.di.fragment.ProfileFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new ProfileFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class ProfileFragmentFactoryProvider implements Provider<ProfileFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public ProfileFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ProfileFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new ProfileFragmentSubcomponentFactory(null);
    }
}
