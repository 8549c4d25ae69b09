/*
 * Provides SearchFragment injector builders as inner objects of one activity subcomponent.
 */
package app.di.factory;

import app.di.fragment.SearchFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new SearchFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SearchFragmentFactoryProvider implements Provider<SearchFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SearchFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public SearchFragmentInjector.Builder get() {
        // Each call creates a new builder bound to the stored subcomponent, passing null to its
        // constructor; nothing is cached.
        return subcomponent.new SearchFragmentSubcomponentFactory(null);
    }
}
