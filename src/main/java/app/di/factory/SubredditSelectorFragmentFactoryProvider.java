package app.di.factory;

import app.di.fragment.SubredditSelectorFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new SubredditSelectorFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SubredditSelectorFragmentFactoryProvider implements Provider<SubredditSelectorFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SubredditSelectorFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public SubredditSelectorFragmentInjector.Builder get() {
        return subcomponent.new SubredditSelectorFragmentSubcomponentFactory(null);
    }
}
