/*
 * Builds a SettingsStore with the Application as context, from a builder that only names the
 * preference file.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsStore;

/**
 * Builds the SettingsStore on the preference file that the settings screen binds to.
 */
public final class PreferencesFactory implements Factory<SettingsStore> {

    public final AndroidModule module;
    public final Provider<Application> applicationProvider;

    public PreferencesFactory(AndroidModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SettingsStore get() {
        // Builder fields other than preferencesName keep their defaults. Each call creates a
        // separate SettingsStore over the same named file.
        SettingsStore.Builder config = new SettingsStore.Builder();
        config.preferencesName = "elrarix_preferences";
        return new SettingsStore(applicationProvider.get(), config);
    }
}
