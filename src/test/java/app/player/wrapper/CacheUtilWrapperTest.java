/*
 * Runs CacheUtilWrapper, built over an ExoPlayer2Wrapper and a disk-backed SimpleCache, against
 * the server that TestEnv starts. One test caches a whole stream with no listener. The other
 * attaches a LifecycleOwner, destroys it from the progress listener, and expects nothing to stay
 * in the cache. Every test gets a new cache in setUp and releases it in tearDown, where RxJava's
 * scheduler hooks are also reset.
 */
package app.player.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import support.TestEnv;

/** Stream caching into a SimpleCache from the stand-in's video host, and its stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilWrapperTest {

    /**
     * Passed to startCache as both the URL and the key, and used again as the key for the cache
     * queries.
     */
    static final String STREAM = "https://v.redd.it/clip2/DASH_360.mp4?source=fallback";

    SimpleCache cache;
    CacheUtilWrapper cacheUtil;

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // NoOpCacheEvictor never evicts, so a cached stream stays whole. SimpleCache allows only
        // one instance per folder at a time, so the next setUp can build a cache over "streams"
        // only because tearDown released this one.
        cache = new SimpleCache(new File(app.getCacheDir(), "streams"), new NoOpCacheEvictor(), new ExoDatabaseProvider(app));
        cacheUtil = new CacheUtilWrapper(new ExoPlayer2Wrapper(app, "stand-in-test"), cache);
    }

    @After
    public void tearDown() {
        // Undoes the trampoline handler set in the second test, so later tests get RxJava's normal
        // io scheduler.
        RxJavaPlugins.reset();
        cache.release();
    }

    @Test
    public void startCacheStoresTheWholeStream() {
        // The assertions follow at once, so the test counts on the stream having been cached by
        // the time startCache returns.
        cacheUtil.startCache(STREAM, STREAM, null);
        // A positive length shows the content length was written into the metadata. Reading from 0
        // with C.LENGTH_UNSET then counts to the end, so equal numbers mean every byte is held.
        long length = ContentMetadata.getContentLength(cache.getContentMetadata(STREAM));
        assertTrue(length > 0);
        assertEquals(length, cache.getCachedBytes(STREAM, 0, C.LENGTH_UNSET));
    }

    @Test
    public void leavingTheScreenStopsARunningCache() {
        // The trampoline runs io work on the calling thread, so caching and its listener calls
        // happen inside startCache, and the assertion runs after the stop.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Screen screen = new Screen();
        screen.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        cacheUtil.attach(screen);
        // the screen goes as soon as caching has begun
        cacheUtil.startCache(STREAM, STREAM, (length, cached, newBytes) -> {
            // The guard sends ON_DESTROY only once, although progress may be reported many times.
            if (screen.lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                screen.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        });
        // The test expects no bytes to remain once the stopped cache ends.
        assertEquals(0, cache.getCachedBytes(STREAM, 0, C.LENGTH_UNSET));
    }

    /**
     * A minimal LifecycleOwner whose registry the test moves itself.
     */
    static class Screen implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
