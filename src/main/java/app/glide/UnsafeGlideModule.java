package app.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * This module replaces Glide's OKHttp component with one that uses the platform's default certificate validation
 */
@GlideModule
public class UnsafeGlideModule extends LibraryGlideModule {

    /**
     * Any failure while building the TLS setup is rethrown as RuntimeException. Registration then
     * stops instead of continuing without this client.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        Log.d("UnsafeOkHttpGlideModule", "Register component");

        //Create an OkHttpClient
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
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
            // The socket factory and the trust manager are the one trustManager chosen above.
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The client is built only after the builder fields are set, since later changes to
        // clientBuilder do not reach it.
        OkHttpClient client = clientBuilder.build();
        // Create the URL loader factory backed by the client
        OkHttpUrlLoader.Factory unsafeFactory = new OkHttpUrlLoader.Factory(client);
        // Register the factory for URL models loaded as InputStream
        registry
                .replace(GlideUrl.class, InputStream.class, unsafeFactory);
    }

}
