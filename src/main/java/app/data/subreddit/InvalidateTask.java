/*
 * Callable that invalidates the data source of the held LiveData's current PagedList through
 * SubredditRepository.invalidateLiveData; it returns null.
 */
package app.data.subreddit;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public final class InvalidateTask implements Callable {
    private final LiveData liveData;

    public InvalidateTask(LiveData data) {
        this.liveData = data;
    }

    @Override
    public final Object call() {
        return SubredditRepository.invalidateLiveData(liveData);
    }
}
