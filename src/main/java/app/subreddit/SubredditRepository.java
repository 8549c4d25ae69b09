/*
 * Builds paged subreddit search listings and changes a subreddit's favourite and blacklist state,
 * using the data-layer repository of the same simple name held in services. createListing wires a
 * data source factory, a paging config and a fetch executor into a PagingController whose load
 * state follows the current data source. toggleFavorite and setBlacklisted go through the local
 * store's subreddit DAO on the IO scheduler.
 */
package app.subreddit;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.ManagedLivePagedListBuilder;
import androidx.paging.PagedList;

import app.util.text.StringUtils;

import app.ads.model.AdMobBlock;
import app.binding.AppExecutors;
import app.data.subreddit.SearchLoadStateFunction;
import app.data.subreddit.Filter;
import app.data.subreddit.FilterClearTask;
import app.data.subreddit.InvalidateTask;
import app.diff.item.DiffItem;
import app.paging.LoadState;
import app.paging.PagingConfig;
import app.paging.PagingController;
import app.subreddits.db.BlacklistUpdate;
import app.subreddits.db.SubredditDaoImpl;
import app.subreddits.paging.SearchSubredditDataSourceFactory;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SubredditRepository {
    public final app.data.subreddit.SubredditRepository services;

    public SubredditRepository(@NonNull app.data.subreddit.SubredditRepository services) {
        this.services = services;
    }

    public PagingController<DiffItem<Subreddit>, Integer, Filter> createListing(@NonNull Filter filter,
                                                                               @NonNull PagingConfig config,
                                                                               @NonNull List<AdMobBlock> adBlocks) {

        // The stub case is decided by StringUtils.isEmpty on the query; the stub assigns no
        // builder, retry or refresh task, and its paged list value is null.
        if (StringUtils.isEmpty(filter.query) && filter.blacklist) {
            // Empty query with the blacklist filter: return a stub controller that loads nothing.
            PagingController<DiffItem<Subreddit>, Integer, Filter> controller =
                    new PagingController<>();
            controller.pagedList = new MutableLiveData<>(null);
            controller.networkState = new MutableLiveData<>(LoadState.LOADED_STATE);
            controller.request = filter;
            return controller;
        }

        SearchSubredditDataSourceFactory listingFactory =
                new SearchSubredditDataSourceFactory(services.localRepository, services.searchApi, adBlocks, filter);

        // Placeholders are off, and the first load asks for one page, config.pageSize, rather than
        // the larger default initial size.
        PagedList.Config listingConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(config.pageSize)
                .setPageSize(config.pageSize)
                .setPrefetchDistance(config.prefetchDistance)
                .build();

        // Page fetches run on the network IO executor rather than on the paging library's default
        // background executor.
        ManagedLivePagedListBuilder<Integer, DiffItem<Subreddit>> listingBuilder = new ManagedLivePagedListBuilder<>(listingFactory, listingConfig)
                .setFetchExecutor(AppExecutors.getNetworkIO());

        LiveData<PagedList<DiffItem<Subreddit>>> pagedList = listingBuilder.build();

        PagingController<DiffItem<Subreddit>, Integer, Filter> controller =
                new PagingController<>();
        controller.pagedList = pagedList;
        controller.builder = listingBuilder;
        // switchMap re-subscribes to each new data source the factory publishes, so after an
        // invalidation the state reflects the fresh source instead of the discarded one.
        controller.networkState = Transformations.switchMap(listingFactory.sourceLiveData, SearchLoadStateFunction.INSTANCE);

        // Retry is built over the factory and refresh over the paged list LiveData, both created
        // above for this filter.
        controller.retryTask = new FilterClearTask(listingFactory);
        controller.refreshTask = new InvalidateTask(pagedList);
        controller.request = filter;

        return controller;
    }

    /**
     * Counts the stored favourites for this subreddit's name and hands the count to setFavorite,
     * whose Boolean becomes the result. Nothing runs until the Single is subscribed, and
     * subscribeOn moves the count query to the IO scheduler.
     */
    public Single<Boolean> toggleFavorite(@NonNull Subreddit subreddit) {
        app.subreddits.db.SubredditRepository store = services.localRepository;
        String name = subreddit.name;
        return store.database.subredditDao().countFavorites(name)
                .flatMap((Function<Integer, SingleSource<Boolean>>) count -> store.setFavorite(name, count))
                .subscribeOn(Schedulers.io());
    }

    public boolean setBlacklisted(@NonNull Subreddit subreddit, boolean isBlacklisted) {
        app.subreddits.db.SubredditRepository store = services.localRepository;
        String name = subreddit.name;
        // The cast requires subredditDao() to return a SubredditDaoImpl, which BlacklistUpdate
        // takes.
        SubredditDaoImpl dao = (SubredditDaoImpl) store.database.subredditDao();

        // Blocks the calling thread until the update finishes; returns the failure, if any.
        Throwable error = Completable.fromCallable(new BlacklistUpdate(dao, isBlacklisted, name))
                .subscribeOn(Schedulers.io())
                .blockingGet();

        // True only when the update completed; a failure is logged with its message and reported
        // as false rather than thrown.
        boolean updated;
        if (error != null) {
            Log.e("SubredditsRepository",
                    "Can't change blacklist status to '" + isBlacklisted + "' for subreddit: " + error.getMessage());
            updated = false;
        } else {
            updated = true;
        }
        return updated;
    }
}
