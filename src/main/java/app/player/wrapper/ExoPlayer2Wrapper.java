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

import e.g.b.b.a1.e_2;
import e.g.b.b.b0;
import e.g.b.b.e1.r;
import e.g.b.b.e1.u;
import e.g.b.b.g1.d;
import e.g.b.b.h1.g_2;
import e.g.b.b.i1.l_2;
import e.g.b.b.i1.s;
import e.g.b.b.i1.v;
import e.g.b.b.j1.d0;
import e.g.b.b.o_2;
import e.g.b.b.t;
import e.g.b.b.t0;
import e.g.b.b.z;

import java.util.Collections;

/**
 * Holds at most one player. release saves the position so restore can rebuild the player at the
 * same place.
 */
public class ExoPlayer2Wrapper {

    private static final String TAG = "ExoPlayer2Wrapper";

    // region Keys
    static final String KEY_AUTO_PLAY= "EXOPLAYER2WRAPPER_KEY_AUTO_PLAY";
    /**
     * restoreState reads these keys, so saved values must use the same strings.
     */
    static final String KEY_WINDOW= "EXOPLAYER2WRAPPER_KEY_WINDOW";
    static final String KEY_POSITION= "EXOPLAYER2WRAPPER_KEY_POSITION";
    static final String KEY_URI = "EXOPLAYER2WRAPPER_KEY_URI";
    static final String KEY_REPEAT_MODE = "EXOPLAYER2WRAPPER_KEY_REPEAT_MODE";
    // endregion

    public final Context context;
    public s sourceFactory;

    // region local vars
    public PlayerHolder playerHolder;
    public PlayerListener listener = null;
    public l_2.a mediaSourceFactory;
    public g_2 playerView = null;
    public Surface surface = null;
    public u mediaSource;
    public t0 player;
    public VideoPlayerListener playerListener;
    public boolean playWhenReady;
    /**
     * -1 means nothing saved. hasSavedPosition needs both windowIndex and positionMs.
     */
    public int windowIndex = -1;
    public long positionMs = -1;
    public String uri = null;
    public boolean released = false;
    public int repeatMode = 0;
    public boolean debug = false;
    // endregion

    public ExoPlayer2Wrapper(@NonNull Context context, @NonNull String userAgent) {
        // One factory serves both media sources and CacheUtilWrapper.
        mediaSourceFactory = sourceFactory = new s(context, userAgent);
        this.context = context;
    }

    public ExoPlayer2Wrapper setPlayWhenReady(boolean value) {
        log("Set play when ready: " + value);
        playWhenReady = value;

        if(player != null) player.a(value);
        return this;
    }

    // region Release & Restore
    public final boolean hasSavedPosition() {
        return positionMs != -1 && windowIndex != -1;
    }

    /**
     * The position is saved first because it is read from the live player. The listener is removed
     * before teardown so no state callbacks arrive mid-release.
     */
    public void release() {
        if(player != null) {
            if(debug) Log.d(TAG, "Release Player");

            saveStartPosition();

            player.b(playerListener);
            playerListener = null;

            // release the player instance and the resources it holds
            t0 exoPlayer = player;
            exoPlayer.f();
            exoPlayer.n.a(true);
            z impl = exoPlayer.c_5;
            Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(impl))
                    + " [ExoPlayerLib/2.10.5] [" + d0.e_3 + "] [" + b0.a() + "]");
            impl.f.g();
            impl.e_3.removeCallbacksAndMessages(null);
            impl.t = impl.a(false, false, 1);
            exoPlayer.e();
            Surface ownedSurface = exoPlayer.q_2;
            if (ownedSurface != null) {
                // The surface is released only when r is set, but the reference is cleared either
                // way.
                if (exoPlayer.r) {
                    ownedSurface.release();
                }
                exoPlayer.q_2 = null;
            }
            u currentSource = exoPlayer.A;
            if (currentSource != null) {
                currentSource.a(exoPlayer.m);
                exoPlayer.A = null;
            }
            if (exoPlayer.G) {
                throw null;
            }
            exoPlayer.l.a(exoPlayer.m);
            exoPlayer.B = Collections.emptyList();

            // Clearing mediaSource makes initialize rebuild it from uri.
            player = null;
            mediaSource = null;
            released = true;

            // Resets the item view, lets the screen turn off and stops progress tracking.
            if(listener != null) {
                PlaybackProgressTracker tracker = (PlaybackProgressTracker) listener;
                tracker.videoView.reset();
                FrameLayout container = tracker.itemHolder.playerContainer;
                if (container != null) {
                    container.setKeepScreenOn(false);
                }
                tracker.setTracking(false);
            }
        }
    }

    public void restore() {
        // Needs both a prior release and a saved position. Otherwise the player is not rebuilt.
        if(hasSavedPosition() && released) {
            if(debug) Log.d(TAG, "Restore Player");

            initialize();
            released = false;
        } else if(debug) Log.d(TAG, "Restore Player not needed");
    }
    //endregion

    // region internal methods
    public final void saveStartPosition() {
        if(player != null) {
            if(debug) Log.d(TAG, "Update Start Position");

            playWhenReady = player.X();
            windowIndex = player.i0();
            repeatMode = player.d0();
            // Clamps negatives, so a reading of -5 is stored as 0 and hasSavedPosition stays true.
            positionMs = Math.max(0, player.V());
        }
    }

    public final u buildMediaSource(@NonNull Uri uri) {
        if(debug) Log.d(TAG, "Build Media Source");

        // Only type 0 and type 3 are built. Any other type throws.
        final int type = d0.a(uri, null);

        switch (type) {
            case 0: // DASH
                return new DashMediaSource.Factory(mediaSourceFactory).createMediaSource(uri);
            case 3:
                return new r(uri, mediaSourceFactory, new e_2(),
                  new v(), null, 1048576,null,null);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
    // endregion

    public PlayerHolder initialize() {
        // Builds a fresh player each call. Call it only after release or before the first use,
        // since the previous player is overwritten without release.
        if(debug) Log.d(TAG, "Initialize Player");

        player = new t0(context,
          new e.g.b.b.v(context),
          new d(),
          new t(),
          null,
          c.a.b.b.e_2.a(context),
          new e.g.b.b.v0.a.a_2(),
          d0.a());

        // A new listener each time, bound to the current listener.
        playerListener = new VideoPlayerListener(this, listener);
        player.f();
        player.c_5.h.addIfAbsent(new o_2.a(playerListener));
        player.f.add(playerListener);

        // playerView takes precedence. The surface is used only when there is no view.
        if(playerView != null) {
            playerView.setPlayer(player);
        } else if(surface != null) {
            player.a(surface);
        }
        // The source is built lazily from uri only when none is held, so an unsupported uri throws
        // here.
        if(mediaSource == null && !c.a.b.b.e_2.c(uri)) {
            mediaSource = buildMediaSource(Uri.parse(uri));
        }
        if(mediaSource != null) {
            if(hasSavedPosition()) {
                // Seeks to the saved window and position before setting the source, so playback
                // resumes there.
                player.a(windowIndex, positionMs);
                player.a(mediaSource, false, false);
            } else {
                player.a(mediaSource, true, true);
            }
        }
        // Applied last so restored playWhenReady and repeatMode hold for the new player.
        player.a(playWhenReady);
        player.a(repeatMode);

        return playerHolder = new PlayerHolder(this);
    }

    public void log(@NonNull String message) {
        if(debug) Log.d(TAG, message);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Only keys present overwrite fields. A null bundle changes nothing.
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
        // A restored uri does not replace a mediaSource that is already built.
        if(savedInstanceState.containsKey(KEY_URI)) {
            uri = savedInstanceState.getString(KEY_URI);
        }
        if(savedInstanceState.containsKey(KEY_REPEAT_MODE)) {
            repeatMode = savedInstanceState.getInt(KEY_REPEAT_MODE);
        }
    }
}
