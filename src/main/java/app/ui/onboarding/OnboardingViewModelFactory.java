package app.ui.onboarding;

import f.b.b;

import h.a.a;

import settings.SettingsStore;

public final class OnboardingViewModelFactory implements b {
    public final a<SettingsStore> dependencyProvider;

    /**
     * Each get() builds a new OnboardingViewModel from the current SettingsStore.
     */
    public OnboardingViewModelFactory(a<SettingsStore> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        return new OnboardingViewModel(this.dependencyProvider.get());
    }
}
