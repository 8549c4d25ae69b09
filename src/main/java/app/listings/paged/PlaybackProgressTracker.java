/*
 * Repeatedly pushes a player's playback progress into a video item view. setTracking cancels any
 * scheduled update and, when passed true, posts progressTask to the handler. The task reads
 * position and duration from the wrapped player and calls setProgress with either thousandths of
 * the duration or -1. It then schedules itself again.
 */
package app.listings.paged;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.player.PlayerListener;
import app.player.wrapper.ExoPlayer2Wrapper;

import com.google.android.exoplayer2.C;

public class PlaybackProgressTracker implements PlayerListener {
    public final ListingPagedListItemView view;
    public final ListingLoadState state;
    public final ExoPlayer2Wrapper playerWrapper;

    /**
     * new Handler() binds to the looper of the thread that creates the tracker. That thread must
     * have a looper, such as the main thread, where setProgress can touch views.
     */
    public final Handler progressHandler = new Handler();
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long position = playerWrapper.playerHolder.wrapper.player != null ? playerWrapper.playerHolder.wrapper.player.getCurrentPosition() : C.TIME_UNSET;
            long duration = playerWrapper.playerHolder.wrapper.player != null ? playerWrapper.playerHolder.wrapper.player.getDuration() : C.TIME_UNSET;
            // A duration of 1 or less, including C.TIME_UNSET, counts as unknown, and the position
            // is then taken as 0.
            if(duration <= 1) {
                position = 0;
            }

            // The duration is cut down to the position unless it is already shorter, so the delay
            // below is timed from the position. At 12,345 ms into a 60,000 ms clip, the delay is
            // 1000 − 345 = 655 ms.
            if (duration >= position) {
                duration = position;
            }

            // progress in thousandths of the duration, -1 when unknown
            int progress = -1;
            // The player is read again, and progress = min(position, duration) × 1000 / duration.
            // For example, 15,000 ms of 60,000 ms gives 250, and a position past the end stays at
            // 1000.
            if (playerWrapper.playerHolder.wrapper.player != null) {
                long currentPosition = playerWrapper.playerHolder.wrapper.player.getCurrentPosition();
                long currentDuration = playerWrapper.playerHolder.wrapper.player.getDuration();
                if (currentDuration > 1) {
                    progress = (int) ((currentDuration < currentPosition ? currentDuration : currentPosition) * 1000 / currentDuration);
                }
            }
            view.setProgress(progress);
            // next update at the following whole second of playback
            long delay = 1000 - (duration % 1000);
            // The task posts itself, so it keeps running until setTracking removes its callbacks.
            progressHandler.postDelayed(this, delay);
        }
    };

    public PlaybackProgressTracker(@NonNull ListingPagedListItemView view, @NonNull ExoPlayer2Wrapper playerWrapper, @NonNull ListingLoadState state) {
        this.playerWrapper = playerWrapper;
        this.view = view;
        this.state = state;
    }

    public void setTracking(boolean tracking) {
        // All callbacks are removed first, so calling setTracking(true) twice still leaves only
        // one loop running.
        progressHandler.removeCallbacksAndMessages(null);
        if (tracking) {
            progressHandler.post(progressTask);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
