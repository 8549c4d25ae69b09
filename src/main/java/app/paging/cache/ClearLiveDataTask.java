/*
 * Callable that sets the held MutableLiveData to null when run; setValue must be called on the
 * main thread.
 */
package app.paging.cache;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Callable;

public final class ClearLiveDataTask implements Callable {
    private final MutableLiveData liveData;

    @Override
    public final Object call() {
        liveData.setValue(null);
        return null;
    }

    public ClearLiveDataTask(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
