/*
 * Extends the version store with request settings for an API client: a user-agent string ending in
 * the app version, plus a client ID, scheme, host, password and logging flag copied from Options.
 * Every field is final and set once, after the parent constructor has read and saved the version.
 */
package app.version.net;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.text.StringUtils;
import app.util.text.StringHelper;
import app.version.AppInfoStore;

public class AppUserAgent extends AppInfoStore {
    public static volatile AppUserAgent instance;

    public final String userAgent;
    public final String clientId;
    public final String scheme;
    public final String host;
    public final String apiPassword;
    public final boolean loggingEnabled;

    public static class Options extends Config {
        public final String appId;
        public final String apiKey;
        public String userAgentOverride;
        public String scheme = "https";
        public String apiPassword;

        public Options(@NonNull final String apiKey, @NonNull final String appId) {
            this.appId = appId;
            this.apiKey = apiKey;
        }
    }

    public AppUserAgent(Context context, Options options) {
        super(context, options);
        String version = this.versionName;
        // A version with no digit gets "0" prepended, so "" becomes "0" and "beta" becomes
        // "0beta".
        if (!version.matches(".*[0-9]+.*")) {
            version = StringHelper.concatStrings("0", version);
        }
        // A non-empty override replaces the default string resource, and the version is appended
        // directly with no separator.
        this.userAgent = StringHelper.concatStrings(StringUtils.isEmpty(options.userAgentOverride)
                ? (context.getString(StringResourceIds.api_default_user_agent))
                : options.userAgentOverride, version);
        this.clientId = options.appId;
        this.scheme = options.scheme;
        // The host is taken from the apiKey option.
        this.host = options.apiKey;
        this.apiPassword = options.apiPassword;
        this.loggingEnabled = options.debug;
    }
}
