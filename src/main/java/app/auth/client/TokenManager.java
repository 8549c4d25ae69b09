/*
 * Holds the access token for the API client, loading it from TokenStorage at construction and,
 * when none is held, requesting a new one from the auth host and saving it. It builds a separate
 * Retrofit client with only the User-Agent and optional logging, so token requests carry no bearer
 * header. AuthHeaderInterceptor reads the token through getToken, while TokenRefreshAuthenticator
 * clears both the field and storage before calling getToken to force a new request.
 */
package app.auth.client;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rensalor.redditapiwrapper.model.Token;

import app.auth.TokenStorage;
import app.auth.api.RedditAuthApi;
import app.auth.interceptors.UserAgentInterceptor;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TokenManager {
    public final TokenStorage tokenStorage;
    public final RedditAuthApi authApi;
    public final String clientId;
    public final String deviceId;
    /**
     * Shared by both interceptors; null means the next getToken call requests a fresh token.
     */
    public Token token;

    public TokenManager(@NonNull String userAgent, @NonNull String clientId, @NonNull String deviceId, @NonNull TokenStorage tokenStorage, @NonNull String host, boolean debugLogging) {
        this.tokenStorage = tokenStorage;
        this.clientId = clientId;
        this.deviceId = deviceId;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new UserAgentInterceptor(userAgent));
        if (debugLogging) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        OkHttpClient okHttpClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        retrofitBuilder.baseUrl("https://" + host);
        retrofitBuilder.client(okHttpClient);

        Retrofit retrofit = retrofitBuilder.build();
        authApi = retrofit.create(RedditAuthApi.class);

        SharedPreferences prefs = tokenStorage.prefs;
        // Reads the key that TokenStorage.saveToken writes; an absent key yields null.
        String serializedToken = prefs.getString("token", null);

        Gson gson = new Gson();
        Token deserializedToken = null;
        try {
            // Gson returns null for null input, so a missing entry leaves the token null, and
            // malformed JSON is caught below with the same result.
            deserializedToken = gson.fromJson(serializedToken, Token.class);
        } catch (Exception e) {
            Log.e("TokenStorage", "Error read token: null");
        }
        token = deserializedToken;
    }

    // Requests an installed-client token when none is cached
    public Token getToken() throws IOException {
        if (token == null) {
            // The secret part is empty, so the credential is "clientId:" in Base64, e.g. "abc"
            // gives "abc:" and then "YWJjOg=="; NO_WRAP keeps the value on one header line.
            String rawId = String.format("%s:%s", clientId, "");
            String encodedAuth = "Basic " + Base64.encodeToString(rawId.getBytes(), Base64.NO_WRAP);
            String grantType = "https://oauth.reddit.com/grants/installed_client";

            Single<Token> requestToken = authApi.requestToken(encodedAuth, grantType, deviceId);
            try {
                // subscribeOn runs the request on an io thread while blockingGet makes the calling
                // thread, here the OkHttp request thread inside an interceptor, wait for the
                // result.
                Token token = requestToken.subscribeOn(Schedulers.io())
                        .blockingGet();
                this.token = token;
                // Persisting the token lets a later TokenManager start with it instead of making
                // another request.
                tokenStorage.saveToken(token);
            } catch (Exception e) {
                // Every failure, HTTP errors included, becomes an IOException, so OkHttp reports
                // it as a failed call.
                throw new IOException(e.getMessage());
            }
        }
        // A held token is returned unchanged until something clears it, as
        // TokenRefreshAuthenticator does on a 401.
        return token;
    }
}
