/*
 * get() fills a UserAgentBuilder from the application and settings and turns it into the
 * user-agent string. It then passes that string, the client id from resources, a new TokenStorage
 * and the builder's hosts into a new client. Nothing is cached, so each call builds a separate
 * client and token storage.
 */
package app.di.factory;

import android.app.Application;

import com.elrarix.R;

import app.auth.TokenStorage;
import app.auth.client.RedditClient;
import app.auth.client.UserAgentBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsStore;

/**
 * Builds the site's API client: its user agent, client id, device id, token storage and hosts.
 */
public final class ApiServiceFactory implements Factory<RedditClient> {

    public final ApiModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> settingsProvider;

    public ApiServiceFactory(ApiModule module, Provider<Application> applicationProvider,
                             Provider<SettingsStore> settingsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public RedditClient get() {
        Application application = applicationProvider.get();
        SettingsStore settings = settingsProvider.get();
        UserAgentBuilder userAgent = new UserAgentBuilder();
        userAgent.appId = application.getPackageName();
        userAgent.appVersion = settings.versionName;
        // The device id is read once and used both inside the user agent and as its own
        // constructor argument, so the two always match.
        userAgent.deviceId = settings.getUniqueDeviceId();
        userAgent.debugLogging = settings.debug;
        // oauthDomain and domain are never assigned here, so whatever values the builder holds are
        // passed through.
        return new RedditClient(userAgent.toUserAgent(), application.getString(R.string.api_client_id),
                userAgent.deviceId, new TokenStorage(application), userAgent.oauthDomain,
                userAgent.domain, userAgent.debugLogging);
    }
}
