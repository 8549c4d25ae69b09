/*
 * Handles 401 responses from the API client by discarding the held and stored token, fetching a
 * new one through TokenManager, and returning the failed request with the new bearer header for
 * OkHttp to resend.
 */
package app.auth.interceptors;

import androidx.annotation.Nullable;

import com.rensalor.redditapiwrapper.model.Token;

import app.auth.client.TokenManager;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenRefreshAuthenticator implements Authenticator {
    public final TokenManager tokenManager;

    public TokenRefreshAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    @Nullable
    public Request authenticate(@Nullable Route route, Response response) throws IOException {
        // Drop the cached and stored token so that a new one is requested
        tokenManager.token = null;
        tokenManager.tokenStorage.saveToken(null);
        // Blocks on a fresh token request; if that request fails, its IOException ends the call.
        Token newToken = tokenManager.getToken();
        if (newToken == null) {
            throw new IOException("Can't refresh token");
        } else {
            // response.request() is the request as last sent, still carrying the old header, which
            // header() overwrites. A non-null result makes OkHttp resend, so each further 401
            // repeats this refresh until OkHttp's own follow-up limit stops it.
            Request originalRequest = response.request();
            return originalRequest.newBuilder().header("Authorization", "Bearer " + newToken.getAccessToken()).build();
        }
    }
}
