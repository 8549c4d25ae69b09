package app.listings.paged;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.player.PlayerListener;
import app.player.wrapper.ExoPlayer2Wrapper;

public class PlaybackProgressTracker implements PlayerListener {
    public final ListingPagedListItemView view;
    public final ListingLoadState state;
    public final ExoPlayer2Wrapper handler;

    /**
     * Built with the default constructor, so it must be created on a thread with a Looper, and
     * progressTask runs on that thread.
     */
    public final Handler handler2 = new Handler();
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long position = handler.playerHolder.wrapper.player != null ? handler.playerHolder.wrapper.player.getCurrentPosition() : -9223372036854775807L;
            long duration = handler.playerHolder.wrapper.player != null ? handler.playerHolder.wrapper.player.getDuration() : -9223372036854775807L;
            if(duration <= 1) {
                position = 0;
            }

            if (duration >= position) {
                duration = position;
            }

            // progress in thousandths of the duration, -1 when unknown
            int progress = -1;
            if (handler.playerHolder.wrapper.player != null) {
                long currentPosition = handler.playerHolder.wrapper.player.getCurrentPosition();
                long currentDuration = handler.playerHolder.wrapper.player.getDuration();
                if (currentDuration > 1) {
                    // Position is capped at the duration and the product is taken as a long. For
                    // example, 30000 ms of 120000 ms gives 250.
                    progress = (int) ((currentDuration < currentPosition ? currentDuration : currentPosition) * 1000 / currentDuration);
                }
            }
            view.setProgress(progress);
            // next update at the following whole second of playback
            long delay = 1000 - (duration % 1000);
            // The task reposts itself, so updates continue until setTracking is called again.
            handler2.postDelayed(this, delay);
        }
    };

    public PlaybackProgressTracker(@NonNull ListingPagedListItemView view, @NonNull ExoPlayer2Wrapper handler, @NonNull ListingLoadState state) {
        this.handler = handler;
        this.view = view;
        this.state = state;
    }

    public void setTracking(boolean tracking) {
        // Clears pending posts first so only one update loop runs; passing false just stops it.
        handler2.removeCallbacksAndMessages(null);
        if (tracking) {
            handler2.post(progressTask);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
