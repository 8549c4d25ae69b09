package app.di.factory;

import app.di.fragment.SettingsFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new SettingsFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SettingsFragmentFactoryProvider implements Provider<SettingsFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SettingsFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public SettingsFragmentInjector.Builder get() {
        return subcomponent.new SettingsFragmentSubcomponentFactory(null);
    }
}
