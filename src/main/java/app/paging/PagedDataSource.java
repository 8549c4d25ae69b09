package app.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import app.binding.AppExecutors;

import java.util.List;

/**
 * Keyed paging data source that reports its load state.
 */
public abstract class PagedDataSource<TKey, TValue> extends ItemKeyedDataSource<TKey, TValue> implements LoadableSource {
    /** Listener to notify on load event */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();

    /** notified once when the pending initial load succeeds or fails */
    public MutableLiveData<LoadState> retryState;
    /** current executing thread */
    public Thread loadThread;
    /** whether we are waiting for on loadInitial to complete */
    public boolean waitingForInitial = false;
    /** whether the data source is invalid */
    public boolean invalidated = false;

    /**
     * Run {@link #loadPage} on the network executor.
     */
    public Void loadAsync(Object key, int requestedSize, LoadInitialCallback initialCallback, LoadCallback callback, int loadType) {
        // Returns null so LoadTask.call has a value. The load itself runs on the network executor.
        AppExecutors.getNetworkIO().execute(() -> loadPage((TKey) key, requestedSize, initialCallback, callback, loadType));

        return null;
    }

    /**
     * Load paged data with optional key, size and callbacks.
     *
     * @param key                     Key to use in paged request
     * @param requestedSize           Page size
     * @param initialLoadCallback     Callback for initial load
     * @param afterLoadCallback       Callback for after load
     * @param type                    Type of paging event
     */
    public void loadPage(@Nullable TKey key, int requestedSize, @Nullable LoadInitialCallback<TValue> initialLoadCallback, @Nullable LoadCallback<TValue> afterLoadCallback, int type) {
        // Type 0 is an initial load, 1 loads after the key, and 2 loads before it.
        if (type == 0) {
            this.loadState.postValue(LoadState.LOADING_INITIAL_STATE);
        } else {
            this.loadState.postValue(LoadState.LOADING_STATE);
        }

        try {
            // Recorded so interruptLoad can interrupt this thread.
            loadThread = Thread.currentThread();

            // request the page
            List<TValue> data = loadData(key, requestedSize, type);

            // load successful
            loadThread = null;
            // Each type passes only one non-null callback, so only one result state is posted.
            if (initialLoadCallback != null) {
                initialLoadCallback.onResult(data);
                this.loadState.postValue(new LoadState(LoadState.State.LOADED_INITIAL, data.size()));
            }

            if (afterLoadCallback != null) {
                afterLoadCallback.onResult(data);
                this.loadState.postValue(new LoadState(LoadState.State.LOADED, data.size()));
            }

            // reset invalidated flag
            if (invalidated) {
                invalidated = false;

            }

            // initial load is done, notify the waiting observer
            if (waitingForInitial) {
                // retryState is notified once and then dropped.
                waitingForInitial = false;
                if (retryState != null) {
                    retryState.postValue(LoadState.LOADED_STATE);
                    retryState = null;
                }
            }

        } catch (Throwable ex) {
            // The load is over, so interruptLoad must not reach this pooled thread any more.
            loadThread = null;
            // load failed, notify observers with a retry task
            Throwable error = ex;
            // Unwraps one level, so the reported message comes from the cause when there is one.
            if (ex.getCause() != null) {
                error = ex.getCause();
            }

            // The error state carries a LoadTask that retries with the same key, size, callbacks
            // and type.
            this.loadState.postValue(new LoadState(LoadState.State.ERROR, error.getMessage(), new LoadTask(this, key, requestedSize, initialLoadCallback, afterLoadCallback, type), error));

            if (waitingForInitial) {
                // offer a retry to the waiting observer
                if (retryState != null) {
                    // The retry offered to retryState runs loadPage again on the network executor.
                    retryState.postValue(new LoadState(LoadState.State.ERROR, error.getMessage(), () -> {
                        AppExecutors.getNetworkIO().execute(() -> loadPage(key, requestedSize, initialLoadCallback, afterLoadCallback, type));
                        return null;
                    }, error));
                    retryState = null;
                }
            }
        }
    }

    @Override
    public void invalidate() {
        // Set before super.invalidate runs its callbacks, so the factory can copy it to the next
        // source.
        this.invalidated = true;
        super.invalidate();
    }

    @Override
    public void loadAfter(@NonNull LoadParams<TKey> params, @NonNull LoadCallback<TValue> callback) {
        loadPage(params.key, params.requestedLoadSize, null, callback, 1);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<TKey> params, @NonNull LoadCallback<TValue> callback) {
        // break if at start
        if (isAtStart(params.key))
            return;

        // Before the first item nothing is loaded, and the callback is not called.
        loadPage(params.key, params.requestedLoadSize, null, callback, 2);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<TKey> params, @NonNull LoadInitialCallback<TValue> callback) {
        loadPage(params.requestedInitialKey, params.requestedLoadSize, callback, null, 0);
    }

    /**
     * Interrupt currently executing load operation, if any.
     */
    public void interruptLoad() {
        if (loadThread != null) {
            loadThread.interrupt();
            // Cleared so a second call does not interrupt the same thread again.
            loadThread = null;
        }
    }

    /**
     * Load internal data.
     *
     * @param key             Key to use in source request.
     * @param requestedSize   Number of items to load.
     * @param type            Type of paging event
     */
    @NonNull
    public abstract List<TValue> loadData(@Nullable TKey key, int requestedSize, int type);

    /**
     * Check if a key is before the first item.
     *
     * @param key Current key that should be checked
     */
    public abstract boolean isAtStart(@NonNull TKey key);
}
