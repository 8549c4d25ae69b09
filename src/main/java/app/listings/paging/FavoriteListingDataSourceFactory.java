/*
 * Creates a fresh FavoriteListingDataSource each time the paging library asks and carries the
 * previous source's waitingForInitial and invalidated flags over to it. It then posts the new
 * source to dataSourceLiveData so observers can reach the current instance.
 */
package app.listings.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.dao.ListingRepository;

import java.util.List;

public class FavoriteListingDataSourceFactory extends DataSource.Factory<Integer, DiffItem<Listing>> {

    @NonNull
    public final ListingRepository database;

    @NonNull
    public final List<AdMobBlock> banners;

    public final MutableLiveData<FavoriteListingDataSource> dataSourceLiveData = new MutableLiveData<>();

    public FavoriteListingDataSource dataSource;

    public FavoriteListingDataSourceFactory(@NonNull final ListingRepository database, @NonNull List<AdMobBlock> banners) {
        this.database = database;
        this.banners = banners;
    }

    @Override
    public DataSource<Integer, DiffItem<Listing>> create() {
        // On the first call there is no previous source, so both flags start false.
        final boolean waitingForInitial = null != dataSource && dataSource.waitingForInitial;
        final boolean invalidated = null != dataSource && dataSource.invalidated;
        FavoriteListingDataSource dataSource = new FavoriteListingDataSource(database, banners);
        FavoriteListingDataSourceFactory.this.dataSource = dataSource;
        dataSource.waitingForInitial = waitingForInitial;
        dataSource.invalidated = invalidated;
        // postValue delivers on the main thread later, so if several sources are created before
        // then, observers see only the last one.
        dataSourceLiveData.postValue(FavoriteListingDataSourceFactory.this.dataSource);
        return FavoriteListingDataSourceFactory.this.dataSource;
    }
}
