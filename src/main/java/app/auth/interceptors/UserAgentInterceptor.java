package app.auth.interceptors;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import l.d0;
import l.f0;
import l.g0;
import l.v;
import l.w;
import l.x;

/**
 * Used by both RedditClient and the TokenManager client, so token requests carry the same
 * User-Agent.
 */
public class UserAgentInterceptor implements x {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public g0 a(x.a chain) throws IOException {
        d0 originalRequest = chain.f();
        // Copy the request with the User-Agent header set
        new LinkedHashMap<>();
        w url = originalRequest.b_3;
        String method = originalRequest.c;
        f0 body = originalRequest.e_3;
        LinkedHashMap tags;
        if (originalRequest.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map originalTags = originalRequest.f;
            tags = new LinkedHashMap<>(originalTags);
        }
        v.a headersBuilder = originalRequest.d_3.c();
        headersBuilder.c("User-Agent", userAgent);
        // Checked after the header is added but before anything is built, so a null url never
        // reaches the d0 constructor.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        v headers = headersBuilder.a();
        Map immutableTags = l.l0.b.a(tags);
        d0 userAgentRequest = new d0(url, method, headers, body, immutableTags);
        return chain.a(userAgentRequest);
    }
}
