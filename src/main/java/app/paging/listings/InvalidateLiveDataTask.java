/*
 * Callable that invalidates the data source behind the PagedList currently held in the LiveData;
 * it does nothing while the LiveData holds no list.
 */
package app.paging.listings;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public final class InvalidateLiveDataTask implements Callable {
    private final LiveData liveData;

    public InvalidateLiveDataTask(LiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final Object call() {
        ListingsRepository.invalidateDataSource(liveData);
        return null;
    }
}
