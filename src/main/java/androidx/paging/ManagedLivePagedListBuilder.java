/*
 * Builds a LiveData that publishes a new PagedList whenever the current DataSource is invalidated.
 * The builder's fields hold the settings, and build() returns a PagedListLiveData that reads them
 * on every run, so setters called later still take effect. That live data is both the DataSource's
 * invalidation callback and the Runnable queued on the fetch executor. onActive and onInvalidated
 * queue run(), which makes a new source, builds the list and posts it.
 */
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's own LiveData&lt;PagedList&gt; builder (the library's LivePagedListBuilder is final). Each
 * invalidation of the current DataSource builds a new PagedList on the fetch executor; it starts at
 * the key given to setFirstVisibleKey (the item on screen) when one is set, else at the last key
 * of the previous list. The first list starts at the initial load key.
 */
public class ManagedLivePagedListBuilder<Key, Value> {

    @NonNull
    private final DataSource.Factory<Key, Value> dataSourceFactory;

    @NonNull
    private final PagedList.Config config;

    @Nullable
    private Key initialLoadKey;

    /**
     * Written by callers on any thread and read by run() on the fetch executor.
     */
    @Nullable
    private volatile Key firstVisibleKey;

    @NonNull
    private Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();

    public ManagedLivePagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory,
                                       @NonNull PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    @NonNull
    public ManagedLivePagedListBuilder<Key, Value> setInitialLoadKey(@Nullable Key key) {
        this.initialLoadKey = key;
        return this;
    }

    @NonNull
    public ManagedLivePagedListBuilder<Key, Value> setFetchExecutor(@NonNull Executor fetchExecutor) {
        this.fetchExecutor = fetchExecutor;
        return this;
    }

    /**
     * Key of the item on screen; the list built after the next invalidation starts there.
     */
    public void setFirstVisibleKey(@Nullable Key key) {
        this.firstVisibleKey = key;
    }

    @NonNull
    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData();
    }

    private class PagedListLiveData extends LiveData<PagedList<Value>>
            implements DataSource.InvalidatedCallback, Runnable {

        /**
         * Starts true so that the first onActive loads the first list.
         */
        private final AtomicBoolean invalid = new AtomicBoolean(true);

        @Nullable
        private PagedList<Value> list;

        @Nullable
        private DataSource<Key, Value> dataSource;

        @Override
        protected void onActive() {
            if (invalid.get()) {
                fetchExecutor.execute(this);
            }
        }

        @Override
        public void onInvalidated() {
            invalid.set(true);
            // With no observers the flag stays set, and the next onActive queues the load.
            if (hasActiveObservers()) {
                fetchExecutor.execute(this);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized void run() {
            // Only the run that flips the flag builds a list, so several queued runs give one
            // load. An invalidation during the build sets the flag again for a later run.
            if (!invalid.compareAndSet(true, false)) {
                return;
            }

            Key key = initialLoadKey;
            // For example, once a list exists and firstVisibleKey is null, the new list starts at
            // getLastKey of the list it replaces.
            if (list != null) {
                key = firstVisibleKey != null ? firstVisibleKey : (Key) list.getLastKey();
            }

            PagedList<Value> next;
            do {
                if (dataSource != null) {
                    // Detaching the old source stops its later invalidations from queuing runs.
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this);

                // The list comes back detached when its source is invalidated during the initial
                // load. The loop then retries with a fresh source and the same key.
                next = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(key)
                        .build();
            } while (next.isDetached());

            list = next;
            postValue(next);
        }
    }
}
