/*
 * Each get() builds AppUserAgent options from string resources, the package name and settings, and
 * installs a new AppUserAgent in the static AppUserAgent.instance. Only then does it construct
 * ApiProvider; reversing the two steps would create ApiProvider before that configuration exists.
 */
package app.di.factory;

import android.app.Application;

import com.elrarix.R;

import app.network.api.ApiProvider;
import app.version.net.AppUserAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsStore;

/**
 * Sets up the version server's configuration (AppUserAgent.instance), which ApiProvider requires,
 * then builds the ApiProvider.
 */
public final class ApiProviderFactory implements Factory<ApiProvider> {

    public final ApiModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> settingsProvider;

    public ApiProviderFactory(ApiModule module, Provider<Application> applicationProvider,
                            Provider<SettingsStore> settingsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ApiProvider get() {
        Application application = applicationProvider.get();
        SettingsStore settings = settingsProvider.get();
        AppUserAgent.Options options = new AppUserAgent.Options(
                application.getString(R.string.version_server_host), application.getPackageName());
        options.apiPassword = application.getString(R.string.version_server_password);
        options.fallbackId = settings.getUniqueDeviceId();
        options.debug = settings.debug;
        // Overwrites the shared instance on every call, so the most recent call's device id and
        // debug flag apply to every reader of AppUserAgent.instance.
        AppUserAgent.instance = new AppUserAgent(application, options);
        return new ApiProvider();
    }
}
