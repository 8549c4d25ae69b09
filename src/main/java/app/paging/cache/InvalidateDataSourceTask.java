/*
 * Callable that forwards to PageCacheRepository.invalidateDataSource for the held factory. Running
 * it resets that factory's current data source and returns null.
 */
package app.paging.cache;

import app.paging.comments.CommentDataSourceFactory;

import java.util.concurrent.Callable;

public final class InvalidateDataSourceTask implements Callable {

    private final CommentDataSourceFactory dataSourceFactory;

    public InvalidateDataSourceTask(CommentDataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public final Object call() {
        return PageCacheRepository.invalidateDataSource(dataSourceFactory);
    }
}
