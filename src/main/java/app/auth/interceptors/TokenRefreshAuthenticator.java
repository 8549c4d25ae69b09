package app.auth.interceptors;

import androidx.annotation.Nullable;

import com.rensalor.redditapiwrapper.model.Token;

import app.auth.client.TokenManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import l.d0;
import l.f0;
import l.g0;
import l.j0;
import l.v;
import l.w;

public class TokenRefreshAuthenticator implements l.c_2 {
    public final TokenManager tokenManager;

    public TokenRefreshAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    @Nullable
    public d0 a(@Nullable j0 route, g0 response) throws IOException {
        // Drop the cached and stored token so that a new one is requested
        tokenManager.token = null;
        // Clearing the field forces getToken to request a new token; clearing storage keeps a
        // later TokenManager from loading the rejected one.
        tokenManager.tokenStorage.saveToken(null);
        Token newToken = tokenManager.getToken();
        // A failed refresh surfaces as IOException from the call instead of a rebuilt request.
        if (newToken == null) {
            throw new IOException("Can't refresh token");
        } else {
            // The failed request is copied with the new bearer token in place of the old one.
            d0 originalRequest = response.a_4;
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
            headersBuilder.c("Authorization", "Bearer " + newToken.getAccessToken());
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            v headers = headersBuilder.a();
            Map immutableTags = l.l0.b.a(tags);
            return new d0(url, method, headers, body, immutableTags);
        }
    }
}
