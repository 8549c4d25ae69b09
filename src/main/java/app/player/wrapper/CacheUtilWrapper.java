package app.player.wrapper;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import c.a.b.b.e_2;

import com.rensalor.videoplayer.exoplayer.CacheUtilWrapperLifecycleObserver;

import e.g.b.b.i1.i0.f_2;
import e.g.b.b.i1.i0.l_2;
import e.g.b.b.i1.o_2;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps one request per key in cacheTasks so stopCache can cancel a running cache by key.
 */
public class CacheUtilWrapper{

    public final ExoPlayer2Wrapper playerWrapper;
    public final e.g.b.b.i1.i0.b cache;
    public final f_2 dataSourceFactory;
    public LifecycleOwner lifecycleOwner;
    public CacheUtilWrapperLifecycleObserver lifecycleObserver;
    public HashMap<String, o_2> cacheTasks = new HashMap<>();

    public CacheUtilWrapper(@NonNull ExoPlayer2Wrapper wrapper, e.g.b.b.i1.i0.b cache){
        this.playerWrapper = wrapper;
        this.cache = cache;
        // Wraps the player's sourceFactory with the cache, so cached and played data share one
        // upstream.
        this.dataSourceFactory = new f_2(cache, wrapper.sourceFactory);
    }

    public g.a.x.b disposables = new g.a.x.b();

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

    public final @NonNull o_2 createCacheRequest(@Nullable String uriStr, @NonNull String key, long length) {
        // The URI becomes null when it fails the e_2.c check. The request still carries the key,
        // and its position starts at 0.
        return new o_2(e_2.c(uriStr) ? null : Uri.parse(uriStr),0, length, key);
    }

    @NonNull
    public final String resolveKey(@Nullable String uriStr, @Nullable String key) {
        // Falls back to the URI when the key fails the e_2.c check. It throws when both fail.
        if (e_2.c(uriStr) && e_2.c(key)) throw new IllegalArgumentException("URI and TAG can't be empty.");
        return e_2.c(key) ? uriStr : key;
    }

    public void startCache(String uriStr, String key, l_2.a listener) {
        o_2 request = createCacheRequest(uriStr, key, -1L);
        // Stored before starting, so stopCache can find the request while caching runs.
        cacheTasks.put(key, request);
        Log.d("CacheUtilWrapper", "Try start cache: " + request);
        try {
            // An interrupt ends the attempt silently. Any other failure is only logged, not
            // rethrown.
            l_2.a(request, cache, null, dataSourceFactory.a(), listener, new AtomicBoolean(false));
        } catch (InterruptedException e) {
            // Do nothing.
        } catch (Throwable e) {
            Log.d("CacheUtilWrapper", e_2.c(e.getMessage()) ? e.getClass().getCanonicalName() : e.getMessage());
        }

    }

    public void stopCache(@NonNull String key) {
        // Only the key is passed, so a key that fails the check throws IllegalArgumentException.
        key = resolveKey(null, key);
        if(cacheTasks.containsKey(key)
                && cacheTasks.get(key) != null) {
            cancelRequest(Objects.requireNonNull(cacheTasks.get(key)));
        } else {
            // With no stored request, a fresh request built from the key alone is cancelled.
            cancelRequest(createCacheRequest(null, key, -1L));
        }
    }

    public final void cancelRequest(@NonNull o_2 request) {
        // Same call as startCache but with the flag true. Errors inside are swallowed, so logError
        // sees only errors from the surrounding chain.
        g.a.x.c_2 disposable = g.a.b.a(() -> {
            try {
                Log.d("CacheUtilWrapper", "Try cancel cache: " + request);
                l_2.a(request, cache, null, dataSourceFactory.a(), null, new AtomicBoolean(true));
            } catch (Throwable e) {
                // errors while cancelling are ignored
            }
        }).a(g.a.c0.a.c)
                .a(NoOpRunAction.INSTANCE, e -> logError(e));
        // Kept so the pending cancel can be disposed together with the others.
        disposables.c(disposable);
    }

    public static void logError(@NonNull Throwable t) {
        Log.d("CacheUtilWrapper", e_2.c(t.getMessage()) ? t.getClass().getCanonicalName() : t.getMessage());
    }
}
