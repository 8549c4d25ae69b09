package app.auth.client;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rensalor.redditapiwrapper.model.Token;

import app.auth.TokenStorage;
import app.auth.api.RedditAuthApi;
import app.auth.interceptors.UserAgentInterceptor;

import g.a.r;

import java.io.IOException;
import java.util.List;

import l.a0;

import o.e0;
import o.i0;
import o.j0.a.h_2;
import o.j_2;

public class TokenManager {
    public final TokenStorage tokenStorage;
    public final RedditAuthApi authApi;
    public final String clientId;
    public final String deviceId;
    public Token token;

    public TokenManager(@NonNull String userAgent, @NonNull String clientId, @NonNull String deviceId, @NonNull TokenStorage tokenStorage, @NonNull String host, boolean debugLogging) {
        this.tokenStorage = tokenStorage;
        this.clientId = clientId;
        this.deviceId = deviceId;

        // This client has no AuthHeaderInterceptor: getToken runs through it, and that interceptor
        // calls getToken, which would recurse while the token is null.
        a0.a builder = new a0.a();
        builder.a(new UserAgentInterceptor(userAgent));
        if (debugLogging) {
            l.m0.a loggingInterceptor = new l.m0.a();
            loggingInterceptor.a(l.m0.a.a_2.BODY);
            builder.a(loggingInterceptor);
        }

        a0 okHttpClient = new a0(builder);

        e0.b retrofitBuilder = new e0.b();

        o.k0.a.a converterFactory = o.k0.a.a.a();
        List<j_2.a> converterFactories = retrofitBuilder.d;
        i0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = h_2.a();
        List<o.c_2.a> callAdapterFactories = retrofitBuilder.e;
        i0.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        retrofitBuilder.a("https://" + host);
        retrofitBuilder.a(okHttpClient);

        e0 retrofit = retrofitBuilder.a();
        authApi = retrofit.a(RedditAuthApi.class);

        SharedPreferences prefs = tokenStorage.prefs;
        String serializedToken = prefs.getString("token", null);

        e.g.d.j_2 gson = new e.g.d.j_2();
        Token deserializedToken = null;
        // Any exception here is logged and leaves token null, so the first getToken call requests
        // a new one.
        try {
            deserializedToken = gson.a(serializedToken, Token.class);
        } catch (Exception e) {
            Log.e("TokenStorage", "Error read token: null");
        }
        token = deserializedToken;
    }

    // Requests an installed-client token when none is cached
    public Token getToken() throws IOException {
        if (token == null) {
            // Installed-client credential with an empty secret: clientId "abc" gives "abc:" and
            // the header "Basic YWJjOg==".
            String rawId = String.format("%s:%s", clientId, "");
            // NO_WRAP keeps the Base64 output free of line breaks, which a header value cannot
            // contain.
            String encodedAuth = "Basic " + Base64.encodeToString(rawId.getBytes(), Base64.NO_WRAP);
            String grantType = "https://oauth.reddit.com/grants/installed_client";

            r<Token> requestToken = authApi.requestToken(encodedAuth, grantType, deviceId);
            try {
                Token token = requestToken.b(g.a.c0.a.c)
                        .a();
                this.token = token;
                tokenStorage.saveToken(token);
            } catch (Exception e) {
                // Any failure reaches callers as IOException carrying only the original message;
                // the cached token stays unchanged.
                throw new IOException(e.getMessage());
            }
        }
        return token;
    }
}
