/*
 * Builds the Retrofit API for content requests over an OkHttp client whose interceptors set the
 * User-Agent header, attach a bearer token and optionally log bodies. When a response asks for
 * authentication, the authenticator discards the token and retries with a fresh one. The
 * interceptor and the authenticator get the same TokenManager instance, so they share one cached
 * token. A static helper selects the comment listing from a comments response.
 */
package app.auth.client;

import androidx.annotation.NonNull;

import com.rensalor.redditapiwrapper.model.reddit.RComment;
import com.rensalor.redditapiwrapper.model.reddit.RComments;

import app.auth.TokenStorage;
import app.auth.api.RedditApi;
import app.auth.interceptors.AuthHeaderInterceptor;
import app.auth.interceptors.TokenRefreshAuthenticator;
import app.auth.interceptors.UserAgentInterceptor;

import io.reactivex.Maybe;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RedditClient {
    public final RedditApi api;

    public RedditClient(@NonNull String userAgent, @NonNull String clientId, @NonNull String deviceId, @NonNull TokenStorage tokenStorage, @NonNull String apiHost, @NonNull String authHost, boolean debugLogging) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new UserAgentInterceptor(userAgent));
        // TokenManager builds its own client for authHost, so token requests do not pass through
        // this client's auth interceptor or authenticator.
        TokenManager tokenManager = new TokenManager(userAgent, clientId, deviceId, tokenStorage, authHost, debugLogging);
        builder.addInterceptor(new AuthHeaderInterceptor(tokenManager));
        // Application interceptors run in the order added, so the logger, added last, shows the
        // request with the User-Agent and Authorization headers already set.
        if (debugLogging) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        // OkHttp calls the authenticator when a response has status 401; TokenRefreshAuthenticator
        // replaces the token and returns the request to resend.
        builder.authenticator(new TokenRefreshAuthenticator(tokenManager));

        OkHttpClient okHttpClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        // apiHost is a bare host name; the https scheme is prepended here.
        retrofitBuilder.baseUrl("https://" + apiHost);
        retrofitBuilder.client(okHttpClient);

        Retrofit retrofit = retrofitBuilder.build();

        //requests to reddit api
        api = retrofit.create(RedditApi.class);
    }

    public static class RedditClientException extends Exception {
        public RedditClientException(String message) {
            super(message);
        }
    }

    // Picks the first listing whose first entry is a comment ("t1")
    public static Maybe toFirstComments(List comments) {
        // The raw list is cast without a check, so each element must be an RComments or the loop
        // throws ClassCastException; null elements are skipped.
        for (RComments commentsItem : (List<RComments>) comments) {
            if (commentsItem == null) {
                continue;
            }
            List<RComment> commentsList = commentsItem.comments();
            // A listing qualifies only when its first entry is present and of kind "t1"; a listing
            // whose first entry is of another kind is passed over.
            if (commentsList == null || commentsList.size() <= 0 || commentsList.get(0) == null || !commentsList.get(0).getKind().equals("t1")) {
                continue;
            }
            return Maybe.just(commentsItem);
        }
        // With an empty input or no qualifying listing, an empty RComments is emitted instead of
        // an empty Maybe, so subscribers receive a value in both cases.
        return Maybe.just(new RComments());
    }
}
