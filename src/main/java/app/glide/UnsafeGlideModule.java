package app.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import e.d.a.j_2;
import e.d.a.q.p.g_2;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import l.a0;
import l.l0.h.e_2;

/**
 * This module replaces Glide's OKHttp component with one that uses the platform's default certificate validation
 */
public class UnsafeGlideModule extends e.d.a.s.d {

    /**
     * Any failure while building the TLS setup is rethrown as RuntimeException. Registration then
     * stops instead of continuing without this client.
     */
    @Override
    public void a(@NonNull Context context, @NonNull e.d.a.c_2 glide, @NonNull j_2 registry) {
        Log.d("UnsafeOkHttpGlideModule", "Register component");

        //Create an OkHttpClient
        a0.a clientBuilder = new a0.a();
        try {
            // Create a trust manager backed by the platform's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager trustManager = null;
            // The factory can return managers of other types. The first X509TrustManager found is
            // used and the rest are ignored.
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // Without an X509TrustManager there is nothing to install or pass to the client below.
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            // Install the trust manager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new java.security.SecureRandom());
            // Create SSL Socket factory
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The socket factory and both derived fields come from the one trustManager chosen
            // above.
            clientBuilder.n = sslSocketFactory;
            clientBuilder.t = e_2.a_4.a(trustManager);
            clientBuilder.o = trustManager;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The client is built only after the builder fields are set, since later changes to
        // clientBuilder do not reach it.
        a0 client = new a0(clientBuilder);
        // Create the URL loader factory backed by the client
        e.d.a.p.a.c_2.a unsafeFactory = new e.d.a.p.a.c_2.a(client);
        // Register the factory for URL models loaded as InputStream
        registry.a_4
                .b(g_2.class, InputStream.class, unsafeFactory);
    }

}
