/*
 * Builds a paged list of listings and exposes it through one PagingController held in
 * pagingResult. loadPagedList must run first: it validates and overrides the page limit, wires the
 * data source factory, paging config, refresh trigger and tasks, then publishes the controller.
 * The initialState, refreshState and pagedList LiveData switch to the matching field of whichever
 * controller is current. Retry, network and favourite events refresh that controller, and scroll
 * positions update the builder's first visible key.
 */
package app.listings.list;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.ManagedLivePagedListBuilder;
import androidx.paging.PagedList;

import app.binding.AppExecutors;
import app.paging.LoadState;
import app.listings.paging.ListingKeyedDataSourceFactory;
import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.listings.ListingsRequestParams;
import app.listing.Listing;
import app.paging.PagingConfig;
import app.paging.PagingController;
import app.paging.listings.ListingLoadStateMapper;
import app.paging.listings.InvalidateListingsTask;
import app.paging.listings.ListingsRepository;
import app.paging.listings.ClearListingsLiveDataTask;
import app.paging.listings.ClearListingsCacheTask;

import io.reactivex.disposables.CompositeDisposable;

import ru.terrakok.cicerone.Router;

import java.util.ArrayList;
import java.util.List;

public class ListingsListViewModel extends ViewModel {

    /**
     * Until loadPagedList sets a controller, the three derived LiveData emit nothing and every
     * refresh method returns early.
     */
    public final MutableLiveData<PagingController<DiffItem<Listing>, DiffItem<Listing>, ListingsRequestParams>> pagingResult = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Router router;
    public final ListingsRepository repository;
    public final ListingsRequestParams listingParams;
    /**
     * Starts empty; this same list object is handed to each data source factory.
     */
    public final List<AdMobBlock> banners = new ArrayList<>();
    final public LiveData<PagedList<DiffItem<Listing>>> pagedList;
    public final LiveData<LoadState> initialState;
    public final LiveData<LoadState> refreshState;

    public ListingsListViewModel(@NonNull ListingsRepository repository,
                          @NonNull ListingsRequestParams listingParams,
                          @NonNull Router router) {
        super();
        this.repository = repository;
        this.listingParams = listingParams;
        this.router = router;
        // switchMap drops the previous controller's sources when a new controller is set, so
        // observers follow only the latest load.
        initialState = Transformations.switchMap(pagingResult, NetworkStateExtractor.INSTANCE);
        refreshState = Transformations.switchMap(pagingResult, RefreshStateExtractor.INSTANCE);
        pagedList = Transformations.switchMap(pagingResult, PagedListExtractor.INSTANCE);
    }

    public void loadPagedList(final @NonNull PagingConfig config) {
        // A null or non-positive limit is rejected even though it is overwritten below; for
        // example, limit 20 with pageSize 30 ends as 30.
        if (listingParams.limit == null || listingParams.limit <= 0) {
            throw new IllegalArgumentException("Incorrect page limit in params: " + listingParams);
        }

        listingParams.limit = config.pageSize;
        final ListingKeyedDataSourceFactory factory =
                new ListingKeyedDataSourceFactory(repository.listingDao, repository.remoteSource, listingParams, banners);
        // Placeholders are off, and the first load asks for one page, the same size as later
        // pages.
        PagedList.Config pagedListConfig = new PagedList.Config.Builder().setEnablePlaceholders(false)
                .setInitialLoadSizeHint(config.pageSize).setPageSize(config.pageSize)
                .setPrefetchDistance(config.prefetchDistance).build();
        ManagedLivePagedListBuilder builder = new ManagedLivePagedListBuilder<>(factory, pagedListConfig)
                .setFetchExecutor(AppExecutors.getNetworkIO())
                .setInitialLoadKey(new DiffItem<>(listingParams.initial));
        LiveData listData = builder.build();
        // Each value posted here asks the repository for a new refresh state
        MutableLiveData refreshTrigger = new MutableLiveData<>();
        // switchMap keeps only the fetch for the latest trigger value; that value is cast to
        // Boolean and used as the force flag.
        LiveData refreshData = Transformations.switchMap(refreshTrigger,
                force -> repository.fetchListings(listingParams, factory, (Boolean) force));
        PagingController controller = new PagingController<>();
        controller.pagedList = listData;
        controller.builder = builder;
        controller.request = listingParams;
        // Network state follows each new data source the factory creates, mapped to a load state.
        controller.networkState = Transformations.switchMap(factory.dataSourceLiveData, ListingLoadStateMapper.INSTANCE);
        controller.refreshState = refreshData;
        controller.refreshTask = new InvalidateListingsTask(factory);
        controller.initialTask = new ClearListingsLiveDataTask(refreshTrigger);
        controller.retryTask = new ClearListingsCacheTask(factory);
        // setValue must run on the main thread, so loadPagedList must too.
        pagingResult.setValue(controller);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
        if (pagingResult.getValue() != null) {
            pagingResult.getValue().retry();
        }
    }

    public void retry() {
        if (pagingResult.getValue() == null) {
            return;
        }
        pagingResult.getValue().refresh();
    }

    public void onNetworkState(Boolean isAvailable) {
        // Only a true availability triggers a refresh; false or null is ignored.
        if (pagingResult.getValue() == null || !Boolean.TRUE.equals(isAvailable)) {
            return;
        }
        pagingResult.getValue().refresh();
    }

    /**
     * A favourite was added (true) or removed (false): the current source is invalidated, so the
     * rows load again with their new favourite flags, starting at the first visible key.
     */
    public void onListingRefreshed(Boolean favorite) {
        if (pagingResult.getValue() == null) {
            return;
        }
        pagingResult.getValue().refresh();
    }

    public static void logFavoriteError(Listing listing, Throwable throwable) {
        Log.e("LListViewModel", "Can't add to favorite listing with id " + listing.fullId + ": " + throwable.getMessage());
    }

    // Search the nearest listing item around the position and use it as the first visible key
    public void updateFirstVisibleKey(int pos) {
        // Without a loaded paged list there is nothing to pick a key from.
        if (this.pagingResult.getValue() == null || this.pagingResult.getValue().builder == null ||
                this.pagingResult.getValue().pagedList == null || this.pagingResult.getValue().pagedList.getValue() == null)
            return;
        ManagedLivePagedListBuilder<DiffItem<Listing>, DiffItem<Listing>> builder = this.pagingResult.getValue().builder;
        PagedList<DiffItem<Listing>> items;
        DiffItem<Listing> item;
        items = this.pagingResult.getValue().pagedList.getValue();
        // Positions past the loaded items leave the key unchanged.
        if (pos < items.size()) {
            item = items.get(pos);
            // Go back if item is not Listing
            int step = pos > 0 ? -1 : +1;
            do {
                item = items.get(pos);
                pos += step;
                if (pos < 0) {
                    step *= -1;
                    pos += step;
                }
                // Past the last loaded item no listing is left to take.
                if (pos >= items.size()) break;
            } while (item != null && item.item == null);
            // A break can leave a non-listing item, so the key is set only when a listing was
            // found; for example, [ad, ad] from pos 0 hits the end and sets nothing.
            if (item != null && item.item != null) {
                builder.setFirstVisibleKey(item);
            }
        }
    }
}
