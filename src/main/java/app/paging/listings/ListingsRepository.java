/*
 * Connects a remote listing source and a local listing database to the paged listing data source.
 * fetchListings follows the comment flow: with caching off it only resets the data source.
 * Otherwise it loads remotely on the io scheduler, replaces the stored listings in one
 * transaction, then resets the data source, and reports failure through the LiveData it returns.
 * saveListing writes a favourite through a Single, and the static helpers back the Callable and
 * mapper classes in this package.
 */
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
import app.listings.dao.ListingRepository;
import app.listings.db.ListingData;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class ListingsRepository {

    public final ListingRepository listingDao;

    public final app.listings.repository.ListingRepository remoteSource;

    public ListingsRepository(
            @NonNull app.listings.repository.ListingRepository remoteSource,
            @NonNull ListingRepository listingDao
    ) {
        this.remoteSource = remoteSource;
        this.listingDao = listingDao;
    }

    /**
     * Counts the listing's favourite rows first and passes the count to setFavorite. Either result
     * is subscribed on the io scheduler.
     */
    public Single<Boolean> saveListing(@NonNull Listing listing) {
        final ListingRepository listingDb = this.listingDao;
        final ListingData listingData = ListingMapper.INSTANCE.listingToListingData(listing);

        Single result;
        // An empty id fails with a RepositoryException before any database call is made.
        if (app.util.text.StringUtils.isEmpty(listingData.id)) {
            // RepositoryException is an inner class, so it is created through the listingDb
            // instance.
            ListingRepository.RepositoryException exception =
                    listingDb.new RepositoryException("ListingData id can't be empty");
            result = Single.error(exception);
        } else {
            // fromCallable defers countFavorites until subscription, so the count is taken on the
            // io thread; flatMap then chains the Single returned by setFavorite with that count.
            result = Single.fromCallable((Callable<Integer>) () -> listingDb.countFavorites(listingData))
                    .flatMap((Function) ((Function<Integer, SingleSource>) count -> {
                        return listingDb.setFavorite(listingData, count);
                    }));
        }
        return result.subscribeOn(Schedulers.io());
    }

    /**
     * Returns a new MutableLiveData at once. It becomes the data source's retryState, and an ERROR
     * LoadState is posted to it if the remote load fails.
     */
    public LiveData fetchListings(
            ListingsRequestParams requestData,
            final ListingKeyedDataSourceFactory listingsSourceFactory,
            final Boolean forceQueryDatabase
    ) {

        final MutableLiveData result = new MutableLiveData();
        // The clone with its initial value cleared leaves the caller's params unchanged.
        final ListingsRequestParams params = requestData.clone();
        params.setInitial(null);

        // With caching off, no remote call is made; the data source is marked as waiting for its
        // initial load and invalidated, so the paging library creates a new one.
        if (!requestData.useCache) {
            final PagedDataSource dataSource = listingsSourceFactory.dataSource;
            dataSource.waitingForInitial = true;
            dataSource.retryState = result;
            dataSource.invalidate();

            return result;
        }

        // Loads with an empty list as the second argument. The subscription runs on the io
        // scheduler, so errors are posted rather than set.
        remoteSource.loadListings(params, Collections.emptyList())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (Consumer<List<ListingData>>) list -> {
                            ListingRepository listingDb = this.listingDao;
                            // Stored listings are replaced in a single transaction before the data
                            // source is reset, so the reload starts after the write.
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
                        (Consumer<Throwable>) th -> result.postValue(
                                new LoadState(LoadState.State.ERROR, th.getMessage(), null, null))
                );
        return result;
    }

    /**
     * Throws NullPointerException on a null list.
     */
    public static boolean isNotEmpty(List it) {
        return !it.isEmpty();
    }

    /**
     * Converts ListingData rows to Listing objects through the shared ListingMapper instance.
     */
    public static List toListingList(List list) {
        return ListingMapper.INSTANCE.listingDataListToListingList(list);
    }

    /**
     * Logs only when a throwable is given; the count is not logged.
     */
    public static void logClearError(Integer num, Throwable th) {
        if (th != null) {
            Log.e("ListingsRepository", "Can't clear listings cache", th);
        }
    }

    /**
     * Interrupts the current load of the factory's data source and skips a null data source.
     * Returns null to fit Callable.
     */
    public static Void clearListingsCache(ListingKeyedDataSourceFactory listingKeyedDataSourceFactory) {
        final PagedDataSource dataSource = listingKeyedDataSourceFactory.dataSource;
        if (dataSource != null) {
            dataSource.interruptLoad();
        }

        return null;
    }

    /**
     * Requires the factory to hold a data source, since it is dereferenced without a check.
     */
    public static Void invalidateListings(ListingKeyedDataSourceFactory listingKeyedDataSourceFactory) {
        listingKeyedDataSourceFactory.dataSource.invalidate();
        return null;
    }

    /**
     * Reads the PagedList currently held in the LiveData and invalidates its data source; with no
     * list yet, it does nothing.
     */
    public static Void invalidateDataSource(LiveData liveData) {
        if (liveData.getValue() != null) {
            ((PagedList) liveData.getValue()).getDataSource().invalidate();
        }
        return null;
    }

}
