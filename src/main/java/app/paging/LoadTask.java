/*
 * Callable that replays one paging load. It keeps the source, key, size, both callbacks and load
 * type of a failed loadPage call, and call() passes them to loadAsync, which queues the load on
 * the network executor and returns null. PagedDataSource attaches one to each ERROR load state as
 * the retry action.
 */
package app.paging;

import androidx.paging.ItemKeyedDataSource;

import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
    private final PagedDataSource source;
    private final Object key;
    private final int requestedSize;
    private final ItemKeyedDataSource.LoadInitialCallback initialCallback;
    private final ItemKeyedDataSource.LoadCallback callback;
    private final int loadType;

    public LoadTask(
            PagedDataSource source,
            Object key,
            int requestedSize,
            ItemKeyedDataSource.LoadInitialCallback initialCallback,
            ItemKeyedDataSource.LoadCallback callback,
            int loadType
    ) {
        this.source = source;
        this.key = key;
        this.requestedSize = requestedSize;
        this.initialCallback = initialCallback;
        this.callback = callback;
        this.loadType = loadType;
    }

    @Override
    public final Object call() {
        return source.loadAsync(
                key,
                requestedSize,
                initialCallback,
                callback,
                loadType
        );
    }
}
