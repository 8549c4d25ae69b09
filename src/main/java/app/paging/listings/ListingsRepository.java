package app.paging.listings;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.elrarix.data.source.listings.mapper.ListingMapper;

import app.listings.ListingsRequestParams;
import app.listing.Listing;
import app.paging.LoadState;
import app.paging.PagedDataSource;
import app.listings.paging.ListingKeyedDataSourceFactory;
import app.paging.listings.dao.ListingRepository;
import app.listings.db.ListingData;

import g.a.v;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores loaded listings in the local database and drives invalidation of the keyed listing data
 * source.
 */
public class ListingsRepository {

    public final ListingRepository listingDao;

    public final app.paging.listings.repository.ListingRepository redditClient;

    public ListingsRepository(
            @NonNull app.paging.listings.repository.ListingRepository redditClient,
            @NonNull ListingRepository listingDao
    ) {
        this.redditClient = redditClient;
        this.listingDao = listingDao;
    }

    /**
     * Tries updateListing first and passes its row count to insertIfNotUpdated. Either result is
     * subscribed on the g.a.c0.a.c scheduler.
     */
    public g.a.r<Boolean> saveListing(@NonNull Listing listing) {
        final ListingRepository listingDb = this.listingDao;
        final ListingData listingData = ListingMapper.INSTANCE.listingToListingData(listing);

        g.a.r result;
        // When this id check passes, the database is never touched. The result is built from a
        // RepositoryException instead.
        if (c.a.b.b.e_2.c(listingData.id)) {
            ListingRepository.RepositoryException exception =
                    listingDb.new RepositoryException("ListingData id can't be empty");
            g.a.a0.b.b.a(exception, "exception is null");
            Callable callable = g.a.a0.b.a.a(exception);
            g.a.a0.b.b.a(callable, "errorSupplier is null");
            result = new g.a.a0.e.e.b<>(callable);
        } else {
            result = g.a.r.a((Callable<Integer>) () -> listingDb.updateListing(listingData))
                    .a((g.a.z.g_2) ((g.a.z.g_2<Integer, v>) count -> {
                        return listingDb.insertIfNotUpdated(listingData, count);
                    }));
        }
        return result.b(g.a.c0.a.c);
    }

    /**
     * Same flow as PageCacheRepository.loadPage, for listings. The returned LiveData gets an ERROR
     * LoadState on failure. Otherwise it is passed to the source as retryState.
     */
    public LiveData fetchListings(
            ListingsRequestParams requestData,
            final ListingKeyedDataSourceFactory listingsSourceFactory,
            final Boolean forceQueryDatabase
    ) {

        final MutableLiveData result = new MutableLiveData();
        final ListingsRequestParams params = requestData.clone();
        params.setInitial(null);

        // Without caching, loadListings is skipped and the source is only invalidated, with
        // waitingForInitial set.
        if (!requestData.useCache) {
            final PagedDataSource dataSource = listingsSourceFactory.dataSource;
            dataSource.waitingForInitial = true;
            dataSource.retryState = result;
            dataSource.invalidate();

            return result;
        }

        // Loaded rows replace the stored listings in one transaction before invalidation, so the
        // next load reads them.
        redditClient.loadListings(params, Collections.emptyList())
                .a(g.a.c0.a.c)
                .a(
                        (g.a.z.f_2<List<ListingData>>) list -> {
                            ListingRepository listingDb = this.listingDao;
                            listingDb.database.runInTransaction(
                                    () -> {
                                        listingDb.replaceListings(params, list);
                                    }
                            );
                            PagedDataSource dataSource = listingsSourceFactory.dataSource;
                            dataSource.waitingForInitial = true;
                            dataSource.retryState = result;
                            dataSource.invalidate();
                        },
                        (g.a.z.f_2<Throwable>) th -> result.postValue(
                                new LoadState(LoadState.Status.ERROR, th.getMessage(), null, null))
                );
        return result;
    }

    /**
     * A null list throws NullPointerException.
     */
    public static boolean isNotEmpty(List it) {
        return !it.isEmpty();
    }

    public static List toListingList(List list) {
        return ListingMapper.INSTANCE.listingDataListToListingList(list);
    }

    /**
     * num is ignored. Only a non-null error is logged.
     */
    public static void logClearError(Integer num, Throwable th) {
        if (th != null) {
            Log.e("ListingsRepository", "Can't clear listings cache", th);
        }
    }

    /**
     * With no current data source, nothing is interrupted. Returns null so it can serve as a
     * Callable result.
     */
    public static Void clearListingsCache(ListingKeyedDataSourceFactory listingKeyedDataSourceFactory) {
        final PagedDataSource dataSource = listingKeyedDataSourceFactory.dataSource;
        if (dataSource != null) {
            dataSource.interruptLoad();
        }

        return null;
    }

    /**
     * Requires the factory to already hold a data source.
     */
    public static Void invalidateListings(ListingKeyedDataSourceFactory listingKeyedDataSourceFactory) {
        listingKeyedDataSourceFactory.dataSource.invalidate();
        return null;
    }

    /**
     * Reaches the source through the current PagedList. Does nothing before a list has been
     * published.
     */
    public static Void invalidateDataSource(LiveData liveData) {
        if (liveData.getValue() != null) {
            ((PagedList) liveData.getValue()).getDataSource().invalidate();
        }
        return null;
    }

}
