package app.player.wrapper;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.ListingVideoItemBinding;
import app.listings.paged.PlaybackProgressTracker;
import app.player.PlayerException;
import app.player.PlayerListener;

import e.g.b.b.e1.e0;
import e.g.b.b.g1.k_2;
import e.g.b.b.k0;
import e.g.b.b.k1.q;
import e.g.b.b.m0;
import e.g.b.b.n0;
import e.g.b.b.u0;
import e.g.b.b.w;

/**
 * viewListener is cast to PlaybackProgressTracker in every handler that uses it.
 */
public class VideoPlayerListener implements n0.a, q {

    public final ExoPlayer2Wrapper wrapper;
    public PlayerListener viewListener;

    public VideoPlayerListener(@NonNull ExoPlayer2Wrapper wrapper, PlayerListener viewListener) {
        this.wrapper = wrapper;
        this.viewListener = viewListener;
    }

    public boolean ignoreNextBuffering = false;

    @Override
    public void a(u0 timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void a(e0 trackGroups, k_2 trackSelections) {
    }

    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Runs on every state change. The screen stays on while set to play, and the play button
        // shows only when not set to play.
        if (viewListener != null) {
            PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
            FrameLayout container = tracker.itemHolder.playerContainer;
            if (container != null) {
                container.setKeepScreenOn(playWhenReady);
            }
            tracker.videoView.setPlayBtnVisibility(!playWhenReady);
        }


        switch (playbackState) {
            case 2: // buffering
                if (viewListener != null) {
                    PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
                    // Progress tracking pauses while buffering, and the loading view is updated.
                    tracker.setTracking(false);
                    ListingVideoItemBinding binding = tracker.videoView.binding;
                    if (binding != null) {
                        binding.loadingView.d();
                    }
                }
                break;

            case 3: // ready
                // This class only ever clears the flag, on ready or ended.
                if (ignoreNextBuffering) {
                    ignoreNextBuffering = false;
                }
                if (viewListener != null) {
                    PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
                    ListingVideoItemBinding binding = tracker.videoView.binding;
                    if (binding != null) {
                        binding.loadingView.b();
                    }
                    // Tracking resumes only if playback is meant to continue.
                    tracker.setTracking(playWhenReady);
                }
                break;

            case 4: // ended
                if (ignoreNextBuffering) {
                    ignoreNextBuffering = false;
                }
                break;

            default: break;
        }
    }

    @Override
    public void c(boolean z) {
        m0.a(this, z);
    }

    @Override
    public void a(k0 playbackParameters) {
    }

    @Override
    public void a(w error) {
        // Errors are dropped when no viewListener is set.
        if(viewListener != null) {
            final Exception e = new PlayerException("Can't play video (" + error.getMessage() + ")");
            PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
            Log.e("VLItemPlayerListener", e.getMessage());
            e.printStackTrace();
            tracker.setTracking(false);
            // postValue lets the error be delivered from any thread.
            tracker.viewModel.playerError.postValue(e);
        }
    }

    @Override
    public void c(int reason) {
    }

    @Override
    public void b(int repeatMode) {
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
public void b() {
    }

    @Override
    public void b(boolean b) {
    }

    @Override
    public void a() {
        // INVISIBLE hides the preview but keeps its layout space.
        if(viewListener != null) {
            ((PlaybackProgressTracker) viewListener).videoView.binding.preview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void a(int width, int height) {
    }
}
