package app.player.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listings.paged.ListingLoadState;
import support.TestEnv;

/** The shared player against the stand-in's video host (stubs/server: any .mp4 is its clip). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoPlayer2WrapperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @Test
    public void preparesTheProgressiveStreamAndATapTogglesPlayback() throws Exception {
        // the stream URL a video post of the stand-in carries (its fallback_url)
        String stream = "https://v.redd.it/clip1/DASH_360.mp4?source=fallback";
        ExoPlayer2Wrapper wrapper = new ExoPlayer2Wrapper(RuntimeEnvironment.getApplication(), "stand-in-test");
        wrapper.uri = stream;
        wrapper.initialize();
        SimpleExoPlayer player = wrapper.player;
        assertTrue(wrapper.mediaSource instanceof ProgressiveMediaSource);
        assertEquals(Uri.parse(stream), player.getCurrentMediaItem().playbackProperties.uri);
        for (int i = 0; i < 100 && player.getPlaybackState() == Player.STATE_BUFFERING; i++) {
            // the player's thread runs on Robolectric's clock: let it pass
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the clip was fetched and its container read
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(2000, player.getDuration(), 100);

        // as the listing screen wires it: loading is play-when-ready, a tap toggles it
        ListingLoadState state = new ListingLoadState();
        state.loading.observeForever(wrapper::setPlayWhenReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
        state.toggleLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getPlayWhenReady());
        state.toggleLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
        wrapper.release();
    }
}
