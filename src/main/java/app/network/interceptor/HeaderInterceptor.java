package app.network.interceptor;

import androidx.annotation.NonNull;

import app.version.net.AppUserAgent;

import shared.util.core.misc.StringUtils;

import java.util.Locale;

import l.d0;
import l.g0;
import l.w;
import l.x;

/**
 * Adds a language query parameter and optional headers to every request before it is sent on.
 */
public class HeaderInterceptor implements x {

    public final AppUserAgent config;

    public HeaderInterceptor(@NonNull AppUserAgent config) {
        this.config = config;
    }

    @Override
    public g0 a(x.a chain) {
        d0 request = chain.f();
        w.a baseUrl = request.b_3.f();
        // Reads the default locale on each request, so a locale change applies to later calls. No
        // "lang" parameter is added when the language is empty.
        if (!StringUtils.isEmpty(Locale.getDefault().getLanguage())) {
            baseUrl.a("lang", Locale.getDefault().getLanguage());
        }
        w url = baseUrl.a();

        d0.a builder = new d0.a(request);
        builder.a_4 = url;
        // Each header is set only when its value is non-empty.
        if (!StringUtils.isEmpty(this.config.userAgent)) {
            builder.a("User-Agent", this.config.userAgent);
        }
        if (!StringUtils.isEmpty(this.config.apiPassword)) {
            builder.a("API-PASSWORD", this.config.apiPassword);
        }
        if (!StringUtils.isEmpty(this.config.getDeviceId())) {
            builder.a("X-Device-ID", this.config.getDeviceId());
        }
        return chain.a(builder.a());
    }
}
