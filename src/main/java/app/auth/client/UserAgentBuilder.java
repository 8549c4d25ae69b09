/*
 * Holds the settings a caller fills in for the client and formats the User-Agent string; the
 * domain fields default to the public web and OAuth hosts. Only toUserAgent contains logic.
 */
package app.auth.client;

import app.util.text.StringUtils;

public class UserAgentBuilder {
    public String platform = "android";
    public String appId;
    public String deviceId;
    public String appVersion;
    public String domain = "www.reddit.com";
    public String oauthDomain = "oauth.reddit.com";
    public boolean debugLogging = false;
    public String author;

    /**
     * Joins platform, appId and appVersion with ":" and appends " (by /u/author)", each part only when it
     * is not empty.
     */
    public final String toUserAgent() {
        StringBuilder builder = new StringBuilder();

        if (!StringUtils.isEmpty(platform)) {
            builder.append(platform);
        }
        if (!StringUtils.isEmpty(appId)) {
            // A separator is added only after earlier text: platform "android", appId "app",
            // version "1.0" and author "me" give "android:app:1.0 (by /u/me)", and with platform
            // empty the result is "app:1.0 (by /u/me)".
            if (!builder.toString().isEmpty()) builder.append(":");
            builder.append(appId);
        }
        if (!StringUtils.isEmpty(appVersion)) {
            if (!builder.toString().isEmpty()) builder.append(":");
            builder.append(appVersion);
        }
        if (!StringUtils.isEmpty(author)) {
            if (!builder.toString().isEmpty()) builder.append(" ");
            builder.append("(by /u/").append(author).append(")");
        }

        // trim strips any leading or trailing spaces that the parts themselves carry.
        return builder.toString().trim();
    }
}
