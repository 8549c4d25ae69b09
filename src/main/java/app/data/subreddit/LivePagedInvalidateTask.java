/*
 * Callable that invalidates the data source of the held LiveData's current PagedList through
 * SubredditRepository.invalidatePagedList and returns null.
 */
package app.data.subreddit;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public final class LivePagedInvalidateTask implements Callable {
    private final LiveData liveData;

    public LivePagedInvalidateTask(LiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final Object call() {
        return SubredditRepository.invalidatePagedList(this.liveData);
    }
}
