package app.auth.client;

import androidx.annotation.NonNull;

import com.rensalor.redditapiwrapper.model.reddit.RComment;
import com.rensalor.redditapiwrapper.model.reddit.RComments;

import app.auth.TokenStorage;
import app.auth.api.RedditApi;
import app.auth.interceptors.AuthHeaderInterceptor;
import app.auth.interceptors.TokenRefreshAuthenticator;
import app.auth.interceptors.UserAgentInterceptor;

import e.g.c.l.e_2;
import e.g.d.c0.a0.m_2;
import e.g.d.c0.a0.p_2;
import e.g.d.c0.o_2;
import e.g.d.j_2;
import e.g.d.k_2;
import e.g.d.v;
import e.g.d.x;
import e.g.d.z;

import g.a.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import l.a0;

import o.e0;
import o.i0;
import o.j0.a.h_2;

public class RedditClient {
    public final RedditApi api;

    public RedditClient(@NonNull String userAgent, @NonNull String clientId, @NonNull String deviceId, @NonNull TokenStorage tokenStorage, @NonNull String apiHost, @NonNull String authHost, boolean debugLogging) {
        a0.a builder = new a0.a();
        builder.a(new UserAgentInterceptor(userAgent));
        // The same TokenManager backs the header interceptor and the authenticator, so a token
        // cleared by one is refetched for both.
        TokenManager tokenManager = new TokenManager(userAgent, clientId, deviceId, tokenStorage, authHost, debugLogging);
        builder.a(new AuthHeaderInterceptor(tokenManager));
        if (debugLogging) {
            l.m0.a loggingInterceptor = new l.m0.a();
            loggingInterceptor.a(l.m0.a.a_2.BODY);
            builder.a(loggingInterceptor);
        }
        builder.g = new TokenRefreshAuthenticator(tokenManager);

        a0 okHttpClient = new a0(builder);

        // JSON converter with RComment.RepliesDeserializer registered for RComments
        o_2 excluder = o_2.f;
        x longSerializationPolicy = x.DEFAULT;
        e.g.d.c_2 fieldNamingPolicy = e.g.d.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<e.g.d.a0> factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        RComment.RepliesDeserializer deserializer = new RComment.RepliesDeserializer();
        boolean isSerializer = deserializer instanceof v;
        e_2.a(true);
        if (deserializer instanceof k_2) {
            instanceCreators.put(RComments.class, (k_2) deserializer);
        }
        e.g.d.d0.a typeToken = new e.g.d.d0.a<>(RComments.class);
        boolean matchRawType = typeToken.b == typeToken.a_4;
        factories.add(new m_2.c_2(deserializer, typeToken, matchRawType, null));
        if ((Object) deserializer instanceof z) {
            e.g.d.d0.a adapterTypeToken = new e.g.d.d0.a<>(RComments.class);
            z typeAdapter = (z) (Object) deserializer;
            factories.add(new p_2(adapterTypeToken, typeAdapter));
        }
        // Capacity is both lists plus 3; hierarchyFactories is empty here, so allFactories ends up
        // as factories in reverse order.
        ArrayList<e.g.d.a0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        new j_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

        e0.b retrofitBuilder = new e0.b();

        o.k0.a.a converterFactory = o.k0.a.a.a();
        List<o.j_2.a> converterFactories = retrofitBuilder.d;
        i0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = h_2.a();
        List<o.c_2.a> callAdapterFactories = retrofitBuilder.e;
        i0.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        // API calls go to apiHost while token requests go to authHost through TokenManager's own
        // client.
        retrofitBuilder.a("https://" + apiHost);
        retrofitBuilder.a(okHttpClient);

        e0 retrofit = retrofitBuilder.a();

        //requests to reddit api
        api = retrofit.a(RedditApi.class);
    }

    public static class RedditClientException extends Exception {
        public RedditClientException(String message) {
            super(message);
        }
    }

    // Picks the first listing whose first entry is a comment ("t1")
    public static i_2 toFirstComments(List comments) {
        // Every element must be RComments, or the cast in this loop throws ClassCastException.
        for (RComments commentsItem : (List<RComments>) comments) {
            if (commentsItem == null) {
                continue;
            }
            List<RComment> commentsList = commentsItem.comments();
            // Skips null lists, empty lists and lists whose first entry is null or not kind "t1".
            // Example: for [X starting with kind "other", Y starting with "t1"], Y is returned.
            if (commentsList == null || commentsList.size() <= 0 || commentsList.get(0) == null || !commentsList.get(0).getKind().equals("t1")) {
                continue;
            }
            return i_2.b(commentsItem);
        }
        // With no match, including an empty input list, an empty RComments is returned rather than
        // an error.
        return i_2.b(new RComments());
    }
}
