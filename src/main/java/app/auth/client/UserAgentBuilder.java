package app.auth.client;

import c.a.b.b.e_2;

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
     * Joins platform and appId with ":" and appends " (by /u/author)", each part only when e_2.c
     * returns false for it.
     */
    public final String toUserAgent() {
        StringBuilder builder = new StringBuilder();

        if (!e_2.c(platform)) {
            builder.append(platform);
        }
        if (!e_2.c(appId)) {
            // Separators are added only after existing text, so a skipped part leaves no leading
            // ":" or space.
            if (!builder.toString().isEmpty()) builder.append(":");
            builder.append(appId);
        }
        if (!e_2.c(null)) {
            if (!builder.toString().isEmpty()) builder.append(":");
            builder.append((String) null);
        }
        if (!e_2.c(author)) {
            if (!builder.toString().isEmpty()) builder.append(" ");
            builder.append("(by /u/").append(author).append(")");
        }

        return builder.toString().trim();
    }
}
