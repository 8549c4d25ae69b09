package app.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsStore;

/**
 * Dagger factory that builds a new OnboardingViewModel on every get call, with the settings store
 * taken from the provider at call time.
 */
public final class OnboardingViewModelFactory implements Factory {
    public final Provider<SettingsStore> settingsStoreProvider;

    public OnboardingViewModelFactory(Provider<SettingsStore> settingsStoreProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        return new OnboardingViewModel(this.settingsStoreProvider.get());
    }
}
