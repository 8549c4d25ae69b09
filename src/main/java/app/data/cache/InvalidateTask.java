/*
 * Callable wrapper whose call invalidates the current PagedList's data source of the held LiveData
 * through ExpiredRowsDeleter.invalidateLiveData; it returns null.
 */
package app.data.cache;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public final class InvalidateTask implements Callable {
    private final LiveData liveData;

    public InvalidateTask(LiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final Object call() {
        return ExpiredRowsDeleter.invalidateLiveData(this.liveData);
    }
}
