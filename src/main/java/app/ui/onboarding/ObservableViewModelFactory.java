package app.ui.onboarding;

import f.b.b;

import h.a.a;

import settings.SettingsStore;

public final class ObservableViewModelFactory implements b {
    public final a<SettingsStore> dependencyProvider;

    /**
     * Each get() creates a new ObservableViewModel, which subscribes to the store in its
     * constructor.
     */
    public ObservableViewModelFactory(a<SettingsStore> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        return new ObservableViewModel(this.dependencyProvider.get());
    }
}
