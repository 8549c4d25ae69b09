/*
 * Builds a new ListingKeyedDataSource on each create call from the same database, API, request
 * parameters and banners, and publishes it through dataSourceLiveData. State from the source it
 * replaces carries over: the waitingForInitial and invalidated flags are copied, and the
 * retryState object itself is handed on. Keys and values are both DiffItem<Listing>, matching the
 * source's getKey.
 */
package app.listings.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.repository.ListingRepository;

import java.util.List;

public class ListingKeyedDataSourceFactory extends DataSource.Factory<DiffItem<Listing>, DiffItem<Listing>> {

    @NonNull
    public final app.listings.dao.ListingRepository database;

    @NonNull
    public final ListingRepository api;

    @NonNull
    public final ListingsRequestParams listingParams;

    @NonNull
    public final List<AdMobBlock> banners;

    public final MutableLiveData<ListingKeyedDataSource> dataSourceLiveData = new MutableLiveData<>();

    public ListingKeyedDataSource dataSource;

    public ListingKeyedDataSourceFactory(
            @NonNull final app.listings.dao.ListingRepository database,
            @NonNull final ListingRepository api,
            @NonNull final ListingsRequestParams listingParams,
            @NonNull final List<AdMobBlock> banners
    ) {
        this.database = database;
        this.api = api;
        this.listingParams = listingParams;
        this.banners = banners;
    }

    @Override
    public DataSource<DiffItem<Listing>, DiffItem<Listing>> create() {
        final boolean waitingForInitial = null != dataSource && dataSource.waitingForInitial;
        final boolean invalidated = null != dataSource && dataSource.invalidated;
        // The same retryState LiveData object moves to the new source, so observers already
        // attached to it keep receiving updates; on the first create it is null.
        MutableLiveData retryState = null != dataSource
            ? dataSource.retryState
            : null;

        ListingKeyedDataSource dataSource = new ListingKeyedDataSource(database, api, listingParams, banners);

        // Remembered so the next create can copy this source's flags and retry state.
        ListingKeyedDataSourceFactory.this.dataSource = dataSource;
        dataSource.waitingForInitial = waitingForInitial;
        dataSource.invalidated = invalidated;
        dataSource.retryState = retryState;

        dataSourceLiveData.postValue(ListingKeyedDataSourceFactory.this.dataSource);
        return ListingKeyedDataSourceFactory.this.dataSource;
    }
}
