package app.network.api;

import app.version.net.AppUserAgent;
import app.version.net.VersionApi;
import app.network.interceptor.HeaderInterceptor;

import shared.util.core.misc.StringUtils;

import java.util.List;

import l.a0;

import o.e0;
import o.i0;
import o.j0.a.h_2;
import o.j_2;

public class ApiProvider {

    public final VersionApi apiService;

    public ApiProvider() {
        // AppUserAgent.instance must be set before any ApiProvider is created; without it,
        // construction fails here with IllegalStateException.
        if (AppUserAgent.instance == null) {
            throw new IllegalStateException("Use first Preference.Builder class to build APIPreferences instance");
        }
        AppUserAgent agent = AppUserAgent.instance;
        // The API instance is built once and then reused
        VersionApi cachedApi = StringUtils.cachedApi;
        // Only the first constructor call builds the client. Later instances reuse
        // StringUtils.cachedApi, so the scheme, host and logging choice are fixed by the agent
        // seen on that first call.
        if (cachedApi == null) {
            a0.a httpClientBuilder = new a0.a();

            httpClientBuilder.a(new HeaderInterceptor(agent));
            if (agent.loggingEnabled) {
                l.m0.a logger = new l.m0.a();
                logger.a(l.m0.a.a_2.BODY);
                httpClientBuilder.a(logger);
            }
            a0 client = new a0(httpClientBuilder);

            e0.b retrofitBuilder = new e0.b();
            o.k0.a.a converterFactory = o.k0.a.a.a();
            List<j_2.a> converterFactories = retrofitBuilder.d;
            i0.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            h_2 callAdapterFactory = h_2.a();
            List<o.c_2.a> callAdapterFactories = retrofitBuilder.e;
            i0.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            // The base URL is scheme and host joined with "://", with no path.
            retrofitBuilder.a(agent.scheme + "://" + agent.host);
            retrofitBuilder.a(client);
            e0 retrofit = retrofitBuilder.a();

            cachedApi = retrofit.a(VersionApi.class);
            StringUtils.cachedApi = cachedApi;
        }
        apiService = cachedApi;

    }

}
