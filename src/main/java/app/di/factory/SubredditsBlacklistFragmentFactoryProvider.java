package app.di.factory;

import app.di.fragment.SubredditsBlacklistFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new SubredditsBlacklistFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SubredditsBlacklistFragmentFactoryProvider implements Provider<SubredditsBlacklistFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SubredditsBlacklistFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public SubredditsBlacklistFragmentInjector.Builder get() {
        return subcomponent.new SubredditsBlacklistFragmentSubcomponentFactory(null);
    }
}
