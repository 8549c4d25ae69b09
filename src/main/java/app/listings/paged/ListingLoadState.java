/*
 * Shared playback and error state for the listing screen. playWhenReady tells observers whether
 * media should play, errors carries one-time events, and locked freezes playWhenReady at its
 * current value.
 */
package app.listings.paged;

import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleEventLiveData;

public class ListingLoadState {
    public final MutableLiveData<Boolean> playWhenReady = new MutableLiveData<>(true);
    public final SingleEventLiveData<Throwable> errors = new SingleEventLiveData<>();
    /**
     * While true, pause and play are ignored.
     */
    public boolean locked = false;

    public ListingLoadState() {
        // reset posts false, so a new state is paused even though playWhenReady was created true.
        // Because postValue is asynchronous, getValue still reads true until the post is
        // delivered.
        reset();
    }

    public void reset() {
        pause();
        errors.postValue(null);
    }

    public void pause() {
        if (locked) {
            return;
        }

        playWhenReady.postValue(false);
    }

    public void play() {
        if (locked) {
            return;
        }
        playWhenReady.postValue(true);
    }

    public void togglePlayback() {
        if (playWhenReady.getValue() != null && playWhenReady.getValue()) {
            pause();
        }
        else {
            play();
        }
    }
}
