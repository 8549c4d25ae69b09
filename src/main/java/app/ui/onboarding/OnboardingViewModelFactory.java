package app.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsStore;

public final class OnboardingViewModelFactory implements Factory {
    public final Provider<SettingsStore> dependencyProvider;

    /**
     * Each get() builds a new OnboardingViewModel from the current SettingsStore.
     */
    public OnboardingViewModelFactory(Provider<SettingsStore> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        return new OnboardingViewModel(this.dependencyProvider.get());
    }
}
