package app.auth.interceptors;

import com.rensalor.redditapiwrapper.model.Token;

import app.auth.client.TokenManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import l.d0;
import l.f0;
import l.g0;
import l.v;
import l.w;
import l.x;

public class AuthHeaderInterceptor implements x {
    public final TokenManager tokenManager;

    public AuthHeaderInterceptor(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public g0 a(x.a chain) throws IOException {
        // Fetching first means a missing token may trigger a token request from inside this call;
        // if it is still null, the request never proceeds.
        Token token = tokenManager.getToken();
        if (token == null) {
            throw new IOException("Token is null");
        }
        d0 originalRequest = chain.f();
        // Copy the request with the bearer token set as Authorization header
        new LinkedHashMap<>();
        w url = originalRequest.b_3;
        String method = originalRequest.c;
        f0 body = originalRequest.e_3;
        LinkedHashMap tags;
        if (originalRequest.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map originalTags = originalRequest.f;
            // Tags are copied into a new map so the rebuilt request does not share the original's
            // map.
            tags = new LinkedHashMap<>(originalTags);
        }
        v.a headersBuilder = originalRequest.d_3.c();
        headersBuilder.c("Authorization", "Bearer " + token.getAccessToken());
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        v headers = headersBuilder.a();
        Map immutableTags = l.l0.b.a(tags);
        d0 authenticatedRequest = new d0(url, method, headers, body, immutableTags);
        return chain.a(authenticatedRequest);
    }
}
