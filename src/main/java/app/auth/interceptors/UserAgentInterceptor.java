/*
 * Sets a fixed User-Agent header on each outgoing request; both the API client and the token
 * client add it first in their chains.
 */
package app.auth.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // OkHttp adds its default User-Agent only when none is present, so this value is the one
        // sent.
        Request originalRequest = chain.request();
        // Copy the request with the User-Agent header set
        Request userAgentRequest = originalRequest.newBuilder().header("User-Agent", userAgent).build();
        return chain.proceed(userAgentRequest);
    }
}
