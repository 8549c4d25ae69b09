package app.di.factory;

import app.di.fragment.ProviderFragmentInjector2;

import javax.inject.Provider;

/**
 * Supplies a new SettingsFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SettingsFragmentFactoryProvider implements Provider<ProviderFragmentInjector2.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SettingsFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ProviderFragmentInjector2.Builder get() {
        return subcomponent.new SettingsActivitySubcomponentFactory(null);
    }
}
