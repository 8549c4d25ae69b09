package app.di.factory;

import app.di.fragment.SubredditFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new SubredditFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SubredditFragmentFactoryProvider implements Provider<SubredditFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SubredditFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public SubredditFragmentInjector.Builder get() {
        return subcomponent.new SubredditFragmentSubcomponentFactory(null);
    }
}
