package app.paging;

/**
 * Marker for data sources created by {@link ObservableDataSourceFactory}.
 */
public interface LoadableSource {
}
