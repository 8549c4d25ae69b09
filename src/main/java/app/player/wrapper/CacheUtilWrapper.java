package app.player.wrapper;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.util.text.StringUtils;

import com.rensalor.videoplayer.exoplayer.CacheUtilWrapperLifecycleObserver;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.DataSpec;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Objects;

/**
 * Keeps one writer per key in cacheTasks so stopCache can cancel a running cache by key.
 */
public class CacheUtilWrapper{

    public final ExoPlayer2Wrapper playerWrapper;
    public final Cache cache;
    public final CacheDataSource.Factory dataSourceFactory;
    public LifecycleOwner lifecycleOwner;
    public CacheUtilWrapperLifecycleObserver lifecycleObserver;
    public HashMap<String, CacheWriter> cacheTasks = new HashMap<>();

    public CacheUtilWrapper(@NonNull ExoPlayer2Wrapper wrapper, Cache cache){
        this.playerWrapper = wrapper;
        this.cache = cache;
        // Wraps the player's sourceFactory with the cache, so cached and played data share one
        // upstream.
        this.dataSourceFactory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(wrapper.sourceFactory);
    }

    public CompositeDisposable disposables = new CompositeDisposable();

    public void attach(@NonNull LifecycleOwner lifecycleOwner) {
        // Removes the observer from the previous owner first, so only the newest owner drives this
        // wrapper.
        if (this.lifecycleOwner != null) {
            if (lifecycleObserver != null) {
                this.lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
                lifecycleObserver = null;
            }
            this.lifecycleOwner = null;
        }
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleObserver = new CacheUtilWrapperLifecycleObserver(this);
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    public final @NonNull DataSpec createCacheRequest(@Nullable String uriStr, @NonNull String key, long length) {
        // The URI becomes null when it is null or empty. The request still carries the key,
        // and its position starts at 0.
        return new DataSpec(StringUtils.isEmpty(uriStr) ? null : Uri.parse(uriStr),0, length, key);
    }

    @NonNull
    public final String resolveKey(@Nullable String uriStr, @Nullable String key) {
        // Falls back to the URI when the key is null or empty. It throws when both are.
        if (StringUtils.isEmpty(uriStr) && StringUtils.isEmpty(key)) throw new IllegalArgumentException("URI and TAG can't be empty.");
        return StringUtils.isEmpty(key) ? uriStr : key;
    }

    public void startCache(String uriStr, String key, CacheWriter.ProgressListener listener) {
        DataSpec request = createCacheRequest(uriStr, key, -1L);
        CacheWriter writer = new CacheWriter(dataSourceFactory.createDataSource(), request, null, listener);
        // Stored before starting, so stopCache can find the writer while caching runs.
        cacheTasks.put(key, writer);
        Log.d("CacheUtilWrapper", "Try start cache: " + request);
        try {
            // An interrupt ends the attempt silently. Any other failure is only logged, not
            // rethrown.
            writer.cache();
        } catch (InterruptedIOException e) {
            // Do nothing.
        } catch (Throwable e) {
            Log.d("CacheUtilWrapper", StringUtils.isEmpty(e.getMessage()) ? e.getClass().getCanonicalName() : e.getMessage());
        }

    }

    public void stopCache(@NonNull String key) {
        // Only the key is passed, so a key that fails the check throws IllegalArgumentException.
        key = resolveKey(null, key);
        if(cacheTasks.containsKey(key)
                && cacheTasks.get(key) != null) {
            cancelRequest(Objects.requireNonNull(cacheTasks.get(key)));
        }
    }

    public final void cancelRequest(@NonNull CacheWriter request) {
        // Cancels the running writer. Errors inside are swallowed, so logError
        // sees only errors from the surrounding chain.
        Disposable disposable = Completable.fromAction(() -> {
            try {
                Log.d("CacheUtilWrapper", "Try cancel cache: " + request);
                request.cancel();
            } catch (Throwable e) {
                // errors while cancelling are ignored
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(NoOpRunAction.INSTANCE, e -> logError(e));
        // Kept so the pending cancel can be disposed together with the others.
        disposables.add(disposable);
    }

    public static void logError(@NonNull Throwable t) {
        Log.d("CacheUtilWrapper", StringUtils.isEmpty(t.getMessage()) ? t.getClass().getCanonicalName() : t.getMessage());
    }
}
