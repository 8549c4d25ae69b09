package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.paging.comments.CommentDataSource;
import app.paging.comments.CommentDataSourceFactory;

/**
 * Data source factory to use with {@link LoadableSource} element.
 *
 */
public abstract class ObservableDataSourceFactory<TKey, TValue, TDataSource extends LoadableSource> extends DataSource.Factory<TKey, TValue> {
    /** Keep the current data source */
    public TDataSource dataSource;

    /** LiveData as source of paging data  */
    public final MutableLiveData<TDataSource> sourceLiveData = new MutableLiveData<>();

    /**
     * Carries waitingForInitial, invalidated and retryState over from the old source, so an
     * observer waiting on the first load is still notified by the replacement.
     */
    @Override
    public DataSource<TKey, TValue> create() {
        /**
         * Keep waiting for initial data flag when changing data sources.
         */
        boolean waitingForInitial = dataSource != null && ((PagedDataSource) dataSource).waitingForInitial;

        /**
         * Keep invalidated flag when changing data sources
         */
        boolean invalidated = dataSource != null && ((PagedDataSource) dataSource).invalidated;

        /**
         * Keep retry observer when changing data sources
         */
        MutableLiveData retryState = dataSource != null ? ((PagedDataSource) dataSource).retryState : null;

        // Works only when this is a CommentDataSourceFactory. The cast fails otherwise.
        CommentDataSourceFactory factory = (CommentDataSourceFactory) this;
        PagedDataSource source = new CommentDataSource(factory.repository, factory.remoteSource, factory.requestParams);

        source.waitingForInitial = waitingForInitial;
        source.invalidated = invalidated;
        source.retryState = retryState;
        dataSource = (TDataSource) source;
        // postValue delivers on the main thread later, so observers may see the new source after
        // create returns.
        sourceLiveData.postValue(dataSource);

        return (DataSource) dataSource;
    }
}
