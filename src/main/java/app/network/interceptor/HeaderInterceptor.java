/*
 * OkHttp interceptor that rewrites each outgoing request. It appends the default locale's language
 * as a lang query parameter and sets the User-Agent, API-PASSWORD and X-Device-ID headers from the
 * AppUserAgent, each only when its value is non-empty.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import app.version.net.AppUserAgent;

import app.util.text.StringUtils;

import java.util.Locale;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public final AppUserAgent config;

    public HeaderInterceptor(@NonNull AppUserAgent config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (!StringUtils.isEmpty(Locale.getDefault().getLanguage())) {
            // addQueryParameter appends rather than replaces, so a URL that already has lang ends
            // up with two.
            urlBuilder.addQueryParameter("lang", Locale.getDefault().getLanguage());
        }
        HttpUrl url = urlBuilder.build();

        Request.Builder builder = request.newBuilder();
        builder.url(url);
        if (!StringUtils.isEmpty(this.config.userAgent)) {
            // header() replaces any existing value with the same name, unlike addHeader.
            builder.header("User-Agent", this.config.userAgent);
        }
        if (!StringUtils.isEmpty(this.config.apiPassword)) {
            builder.header("API-PASSWORD", this.config.apiPassword);
        }
        // getUniqueDeviceId is called twice, once for the check and once for the value that is
        // sent.
        if (!StringUtils.isEmpty(this.config.getUniqueDeviceId())) {
            builder.header("X-Device-ID", this.config.getUniqueDeviceId());
        }
        return chain.proceed(builder.build());
    }
}
