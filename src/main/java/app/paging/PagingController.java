/*
 * Bundles the LiveData streams and request of one paged list with optional callbacks for retry and
 * refresh. Callers fill the public fields after the empty constructor runs, then call retry and
 * refresh to run the stored callbacks.
 */
package app.paging;

import androidx.lifecycle.LiveData;
import androidx.paging.ManagedLivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Callable;

public class PagingController<TItem, TLivePagedListBuilderKey, TRequest> {

    public ManagedLivePagedListBuilder<TLivePagedListBuilderKey, TItem> builder;

    public LiveData<PagedList<TItem>> pagedList;

    public LiveData<LoadState> networkState;

    public LiveData<LoadState> refreshState;

    public TRequest request;

    public Callable<Void> retryTask;

    public Callable<Void> refreshTask;

    /**
     * Neither retry nor refresh runs this task.
     */
    public Callable<Void> initialTask;

    public PagingController() {

    }

    /**
     * Does nothing while retryTask is unset. Any exception from the task is printed and swallowed,
     * so callers never see a failure.
     */
    public void retry() {
        if (retryTask == null) {
            return;
        }

        try {
            retryTask.call();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same contract as retry, but runs refreshTask.
     */
    public void refresh() {
        if (refreshTask == null) {
            return;
        }

        try {
            refreshTask.call();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}
