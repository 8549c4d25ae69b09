package app.listings.paged;

import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleEventLiveData;

public class ListingLoadState {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    public final SingleEventLiveData<Throwable> errors = new SingleEventLiveData<>();
    /**
     * While true, showLoading and hideLoading are ignored.
     */
    public boolean locked = false;

    public ListingLoadState() {
        reset();
    }

    public void reset() {
        showLoading();
        errors.postValue(null);
    }

    public void showLoading() {
        if (locked) {
            return;
        }

        loading.postValue(false);
    }

    public void hideLoading() {
        if (locked) {
            return;
        }
        loading.postValue(true);
    }

    public void toggleLoading() {
        // postValue delivers on the main thread later, so getValue can still return the value from
        // before a recent post.
        if (loading.getValue() != null && loading.getValue()) {
            showLoading();
        }
        else {
            hideLoading();
        }
    }
}
