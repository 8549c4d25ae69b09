/*
 * Adds a bearer Authorization header to each API request, taking the token from TokenManager,
 * which first fetches one synchronously from the auth host when none is held.
 */
package app.auth.interceptors;

import com.rensalor.redditapiwrapper.model.Token;

import app.auth.client.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {
    public final TokenManager tokenManager;

    public AuthHeaderInterceptor(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Can block on a network request; an IOException from the token fetch fails this call.
        Token token = tokenManager.getToken();
        if (token == null) {
            // Prevents a request from going out with "Bearer null" as its header.
            throw new IOException("Token is null");
        }
        // header() replaces rather than adds, so any Authorization value already on the request is
        // overwritten by the bearer token.
        Request originalRequest = chain.request();
        // Copy the request with the bearer token set as Authorization header
        Request authenticatedRequest = originalRequest.newBuilder().header("Authorization", "Bearer " + token.getAccessToken()).build();
        return chain.proceed(authenticatedRequest);
    }
}
