/*
 * Builds and owns one SimpleExoPlayer and keeps its playback settings (play-when-ready, window,
 * position, repeat mode, URI) in fields, so the player can be torn down and rebuilt at the same
 * place. initialize creates the player, attaches a VideoPlayerListener and the view or surface,
 * builds a media source from uri when none is set, and seeks to a saved position if one exists.
 * release saves that position, drops the player and media source, and resets the tracked view.
 * restore calls initialize again only after a release that left a saved position. restoreState
 * fills the same fields from a Bundle under the KEY_ constants and must run before initialize for
 * them to take effect.
 */
package app.player.wrapper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.listings.paged.PlaybackProgressTracker;
import app.player.PlayerListener;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import java.util.Collections;

public class ExoPlayer2Wrapper {

    private static final String TAG = "ExoPlayer2Wrapper";

    // region Keys
    static final String KEY_AUTO_PLAY= "EXOPLAYER2WRAPPER_KEY_AUTO_PLAY";
    /**
     * These keys, with KEY_AUTO_PLAY above, are the Bundle keys restoreState reads, one per saved
     * field.
     */
    static final String KEY_WINDOW= "EXOPLAYER2WRAPPER_KEY_WINDOW";
    static final String KEY_POSITION= "EXOPLAYER2WRAPPER_KEY_POSITION";
    static final String KEY_URI = "EXOPLAYER2WRAPPER_KEY_URI";
    static final String KEY_REPEAT_MODE = "EXOPLAYER2WRAPPER_KEY_REPEAT_MODE";
    // endregion

    public final Context context;
    /**
     * CacheUtilWrapper also uses this as the upstream of its cache data source.
     */
    public DefaultDataSourceFactory sourceFactory;

    // region local vars
    public PlayerHolder playerHolder;
    public PlayerListener listener = null;
    /**
     * Starts as the same object as sourceFactory; buildMediaSource reads this field, so replacing
     * it changes where media loads from.
     */
    public DataSource.Factory mediaSourceFactory;
    public PlayerView playerView = null;
    public Surface surface = null;
    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    public VideoPlayerListener playerListener;
    public boolean playWhenReady;
    /**
     * -1 in windowIndex or positionMs means no saved position; hasSavedPosition needs both set.
     */
    public int windowIndex = -1;
    public long positionMs = -1;
    public String uri = null;
    public boolean released = false;
    public int repeatMode = 0;
    public boolean debug = false;
    // endregion

    public ExoPlayer2Wrapper(@NonNull Context context, @NonNull String userAgent) {
        mediaSourceFactory = sourceFactory = new DefaultDataSourceFactory(context, userAgent);
        this.context = context;
    }

    public ExoPlayer2Wrapper setPlayWhenReady(boolean value) {
        log("Set play when ready: " + value);
        playWhenReady = value;

        // Without a player the value is only stored, and initialize applies it later.
        if(player != null) player.setPlayWhenReady(value);
        return this;
    }

    // region Release & Restore
    public final boolean hasSavedPosition() {
        // E.g. windowIndex 0 and positionMs 0 count as saved; a fresh wrapper with both at -1 does
        // not.
        return positionMs != -1 && windowIndex != -1;
    }

    public void release() {
        if(player != null) {
            if(debug) Log.d(TAG, "Release Player");

            // Saved before the player is dropped so restore can resume at the same place.
            saveStartPosition();

            player.removeListener(playerListener);
            playerListener = null;

            // release the player instance and the resources it holds
            player.release();

            player = null;
            mediaSource = null;
            released = true;

            // Requires the listener to be a PlaybackProgressTracker; its view is reset,
            // keep-screen-on is cleared and tracking stops.
            if(listener != null) {
                PlaybackProgressTracker tracker = (PlaybackProgressTracker) listener;
                tracker.view.reset();
                FrameLayout container = tracker.view.binding.overlayFrame;
                if (container != null) {
                    container.setKeepScreenOn(false);
                }
                tracker.setTracking(false);
            }
        }
    }

    public void restore() {
        // Needs both: without a prior release, or with no saved position, restore does nothing.
        if(hasSavedPosition() && released) {
            if(debug) Log.d(TAG, "Restore Player");

            initialize();
            // Cleared after initialize, so a second restore is a no-op until the next release.
            released = false;
        } else if(debug) Log.d(TAG, "Restore Player not needed");
    }
    //endregion

    // region internal methods
    public final void saveStartPosition() {
        if(player != null) {
            if(debug) Log.d(TAG, "Update Start Position");

            // Copies the live player state into the fields that initialize applies to the next
            // player.
            playWhenReady = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            repeatMode = player.getRepeatMode();
            // Clamped at 0, so a negative content position is stored as 0 and still counts as
            // saved.
            positionMs = Math.max(0, player.getContentPosition());
        }
    }

    /**
     * The content type is inferred from the URI alone, since no extension override is passed.
     */
    public final MediaSource buildMediaSource(@NonNull Uri uri) {
        if(debug) Log.d(TAG, "Build Media Source");

        // Only DASH (0) and other (C.TYPE_OTHER, 3 in 2.10, 4 in 2.14) are built. Any other type throws.
        final int type = Util.inferContentType(uri, null);

        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(mediaSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER: // progressive
                return new ProgressiveMediaSource.Factory(mediaSourceFactory, new DefaultExtractorsFactory())
                  .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
    // endregion

    public PlayerHolder initialize() {
        if(debug) Log.d(TAG, "Initialize Player");

        // The looper is the calling thread's if it has one, else the main looper; the player must
        // then be used from that thread.
        player = new SimpleExoPlayer.Builder(context,
          new DefaultRenderersFactory(context))
          .setTrackSelector(new DefaultTrackSelector(context))
          .setLoadControl(new DefaultLoadControl())
          .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(context))
          .setLooper(Util.getCurrentOrMainLooper()).build();

        // One listener is registered for both player events and video events such as the first
        // rendered frame.
        playerListener = new VideoPlayerListener(this, listener);
        player.addListener(playerListener);
        player.addVideoListener(playerListener);

        // A PlayerView takes precedence; the bare surface is used only when no view is set.
        if(playerView != null) {
            playerView.setPlayer(player);
        } else if(surface != null) {
            player.setVideoSurface(surface);
        }
        // A kept media source is reused; release nulls it, so after a release it is rebuilt from
        // uri.
        if(mediaSource == null && !app.util.text.StringUtils.isEmpty(uri)) {
            mediaSource = buildMediaSource(Uri.parse(uri));
        }
        if(mediaSource != null) {
            if(hasSavedPosition()) {
                // Seeks first and then sets the source with resetPosition false, so the saved
                // window and position are kept instead of the default start.
                player.seekTo(windowIndex, positionMs);
                player.setMediaSource(mediaSource, false);
                player.prepare();
            } else {
                // With no saved position, resetPosition true starts from the default position.
                player.setMediaSource(mediaSource, true);
                player.prepare();
            }
        }
        // Applied whether or not a media source was set.
        player.setPlayWhenReady(playWhenReady);
        player.setRepeatMode(repeatMode);

        // A new holder on each call; the field keeps the latest one.
        return playerHolder = new PlayerHolder(this);
    }

    public void log(@NonNull String message) {
        if(debug) Log.d(TAG, message);
    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves every field as it is, and each absent key likewise keeps its
        // current value.
        if(savedInstanceState == null) return;

        if(savedInstanceState.containsKey(KEY_AUTO_PLAY)) {
            playWhenReady = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
        }
        if(savedInstanceState.containsKey(KEY_WINDOW)) {
            windowIndex = savedInstanceState.getInt(KEY_WINDOW);
        }
        if(savedInstanceState.containsKey(KEY_POSITION)) {
            positionMs = savedInstanceState.getLong(KEY_POSITION);
        }
        if(savedInstanceState.containsKey(KEY_URI)) {
            uri = savedInstanceState.getString(KEY_URI);
        }
        if(savedInstanceState.containsKey(KEY_REPEAT_MODE)) {
            repeatMode = savedInstanceState.getInt(KEY_REPEAT_MODE);
        }
    }
}
