package app.di.factory;

import app.di.fragment.SettingsScreenFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new SettingsScreenFragment injector factory of the activity subcomponent it was given on every get().
 */
public final class SettingsScreenFragmentFactoryProvider implements Provider<SettingsScreenFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public SettingsScreenFragmentFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public SettingsScreenFragmentInjector.Builder get() {
        return subcomponent.new SettingsScreenFragmentSubcomponentFactory(null);
    }
}
