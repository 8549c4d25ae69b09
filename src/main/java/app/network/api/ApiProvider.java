/*
 * Builds a Retrofit implementation of VersionApi on the first construction and reuses it for every
 * later instance through a static field. AppUserAgent.instance must be set before any
 * construction, or the constructor throws IllegalStateException.
 */
package app.network.api;

import app.version.net.AppUserAgent;
import app.version.net.VersionApi;
import app.network.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {

    public final VersionApi apiService;
    /**
     * This static field is shared by all instances and is public and writable. Setting it to null
     * makes the next constructor build a new client.
     */
    public static VersionApi cachedApi;

    public ApiProvider() {
        if (AppUserAgent.instance == null) {
            throw new IllegalStateException("Use first Preference.Builder class to build APIPreferences instance");
        }
        AppUserAgent agent = AppUserAgent.instance;
        // The API instance is built once and then reused
        VersionApi cachedApi = ApiProvider.cachedApi;
        // Only the first constructor call builds the client. Later instances reuse
        // ApiProvider.cachedApi, so the scheme, host and logging choice are fixed by the agent
        // seen on that first call.
        if (cachedApi == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

            // OkHttp application interceptors run in the order added. The logger comes after
            // HeaderInterceptor, so logged requests already carry the lang parameter and headers.
            httpClientBuilder.addInterceptor(new HeaderInterceptor(agent));
            if (agent.loggingEnabled) {
                HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
                logger.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClientBuilder.addInterceptor(logger);
            }
            OkHttpClient client = httpClientBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.baseUrl(agent.scheme + "://" + agent.host);
            retrofitBuilder.client(client);
            Retrofit retrofit = retrofitBuilder.build();

            cachedApi = retrofit.create(VersionApi.class);
            // Storing the result here lets later constructions skip the whole build.
            ApiProvider.cachedApi = cachedApi;
        }
        apiService = cachedApi;

    }

}
