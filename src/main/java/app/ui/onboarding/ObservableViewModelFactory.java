package app.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsStore;

/**
 * Dagger factory that builds a new ObservableViewModel on every get call. That view model
 * subscribes to the settings store from the provider in its constructor.
 */
public final class ObservableViewModelFactory implements Factory {
    public final Provider<SettingsStore> settingsStoreProvider;

    public ObservableViewModelFactory(Provider<SettingsStore> settingsStoreProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        return new ObservableViewModel(this.settingsStoreProvider.get());
    }
}
