/*
 * Bridges ExoPlayer events to a list item's UI through a PlaybackProgressTracker, the one
 * PlayerListener type it handles. State changes toggle keep-screen-on and the play button.
 * Buffering shows the loading indicator and pauses tracking, and ready hides the indicator and
 * resumes tracking. Errors stop tracking and post a PlayerException to the tracker's error stream,
 * and the first rendered frame hides the menu button. UI updates are skipped when viewListener is
 * null, and the remaining callbacks are empty.
 */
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

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

public class VideoPlayerListener implements Player.EventListener, VideoListener {

    public final ExoPlayer2Wrapper wrapper;
    /**
     * Cast to PlaybackProgressTracker in each handler that uses it.
     */
    public PlayerListener viewListener;

    public VideoPlayerListener(@NonNull ExoPlayer2Wrapper wrapper, PlayerListener viewListener) {
        this.wrapper = wrapper;
        this.viewListener = viewListener;
    }

    /**
     * Reset to false whenever playback reaches READY or ENDED.
     */
    public boolean ignoreNextBuffering = false;

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Runs on every state change: the screen stays on and the play button hides exactly while
        // playWhenReady is true, so a pause shows the button and lets the screen turn off.
        if (viewListener != null) {
            PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
            FrameLayout container = tracker.view.binding.overlayFrame;
            if (container != null) {
                container.setKeepScreenOn(playWhenReady);
            }
            tracker.view.setPlayBtnVisibility(!playWhenReady);
        }


        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (viewListener != null) {
                    PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
                    // Tracking pauses while buffering and resumes in READY.
                    tracker.setTracking(false);
                    ListingVideoItemBinding binding = tracker.view.binding;
                    if (binding != null) {
                        binding.infoPanel.showLoading();
                    }
                }
                break;

            case Player.STATE_READY:
                if (ignoreNextBuffering) {
                    ignoreNextBuffering = false;
                }
                if (viewListener != null) {
                    PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
                    ListingVideoItemBinding binding = tracker.view.binding;
                    if (binding != null) {
                        binding.infoPanel.hideLoading();
                    }
                    // Resumes tracking only if playback is meant to run; ready but paused leaves
                    // it off.
                    tracker.setTracking(playWhenReady);
                }
                break;

            case Player.STATE_ENDED:
                if (ignoreNextBuffering) {
                    ignoreNextBuffering = false;
                }
                break;

            default: break;
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Without a viewListener the error is neither logged nor posted.
        if(viewListener != null) {
            // Wraps only the error's message text; the ExoPlaybackException itself is not attached
            // as a cause.
            final Exception e = new PlayerException("Can't play video (" + error.getMessage() + ")");
            PlaybackProgressTracker tracker = (PlaybackProgressTracker) viewListener;
            Log.e("VLItemPlayerListener", e.getMessage());
            e.printStackTrace();
            tracker.setTracking(false);
            tracker.state.errors.postValue(e);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
public void onSeekProcessed() {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onRenderedFirstFrame() {
        // Hides the menu button as soon as the first video frame is drawn.
        if(viewListener != null) {
            ((PlaybackProgressTracker) viewListener).view.binding.menuButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }
}
