package app.di.factory;

import android.app.Application;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Builds the video cache in the app's cache folder; the least recently used videos go first once
 * it holds 100 MiB.
 */
public final class VideoCacheFactory implements Factory<Cache> {

    public final AndroidModule module;
    public final Provider<Application> applicationProvider;

    public VideoCacheFactory(AndroidModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        Application application = applicationProvider.get();
        return new SimpleCache(new File(application.getCacheDir(), "video"),
                new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), new ExoDatabaseProvider(application));
    }
}
