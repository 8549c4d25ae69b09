/*
 * Shows one subreddit row whose horizontal list holds up to ten of its "hot" listings.
 * loadSubreddit builds a query with createQuery, starts a cleanup of stale cached rows, then takes
 * the first non-empty list from the local cache or, failing that, the remote source. The list is
 * converted, trimmed by limitItems and handed to updateItems. updateItems computes the diff on the
 * calling thread, then posts adapter creation or diff submission, plus a switch between showList
 * and showLoading, to the main thread. Clicks on the wrapper and the favorites button reach
 * listener only when both listener and the subreddit field are non-null.
 */
package app.search.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;

import app.binding.AppExecutors;
import app.paging.listings.ListingsRepository;
import app.databinding.TopSubredditListItemViewBinding;
import app.listings.ListingsRequestParams;
import app.listings.diff.ListingsListDiffCallback;
import app.listing.Listing;
import app.subreddit.Subreddit;
import app.listings.db.ListingData;
import app.listings.repository.ListingRepository;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopSubredditsView extends FrameLayout {
    /**
     * Holds the running load chain; loadSubreddit disposes it before starting a new one, so an
     * older load cannot deliver items after a newer one starts.
     */
    public Disposable loadingSubscription;
    /**
     * Number of items shown; createQuery requests twice this many (20) and limitItems cuts the
     * result back to 10.
     */
    private static final int HORIZONTAL_LIST_SIZE = 10;

    public TopSubredditListItemViewBinding binding;
    public Subreddit subreddit;

    public ResultsAdapter adapter;
    public ListingsRepository repository;
    public ItemClickListener listener;
    /**
     * Starts at HORIZONTAL_LIST_SIZE and is overwritten whenever setWidth is called.
     */
    public int columnCount = HORIZONTAL_LIST_SIZE;

    public TopSubredditsView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = TopSubredditListItemViewBinding.inflate(inflater, this, true);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        // Reuses the inflated root's layout params for this view, or falls back to full width and
        // wrap-content height when the root has none.
        setLayoutParams(params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        binding.subredditWrapper.setOnClickListener(v -> {
            if (subreddit != null && listener != null) {
                listener.openSubreddit(subreddit);
            }
        });
        binding.addToFavoritesBtn.setOnClickListener(v -> {
            if (listener != null && subreddit != null) {
                listener.addToFavorites(subreddit);
            }
        });
    }

    /**
     * Trims in place by clearing the tail sublist, so the caller's list shrinks: 20 items become
     * items 0 to 9. Null and lists of ten or fewer come back unchanged. The list must be
     * modifiable, since clear on a fixed-size list throws UnsupportedOperationException.
     */
    public static List limitItems(List list) {
        if (list != null && list.size() > HORIZONTAL_LIST_SIZE) {
            list.subList(HORIZONTAL_LIST_SIZE, list.size()).clear();
        }
        return list;
    }

    public void setRepository(ListingsRepository repository) {
        this.repository = repository;
    }

    public void setWidth(int width) {
        Resources resources = getContext().getResources();
        float listOffsetDimension = resources.getDimension(R.dimen.top_subreddits_list_horizontal_list_height);
        // Rounds up, e.g. a width of 1080 px with a 400 px dimension gives 2.7, so columnCount
        // becomes 3.
        columnCount = (int) Math.ceil((float)width / listOffsetDimension);
    }

    public static ListingsRequestParams.Builder createQuery(@NonNull String subredditName) {
        ListingsRequestParams.Builder builder = ListingsRequestParams.builder(subredditName, 1, 1);
        builder.limit = HORIZONTAL_LIST_SIZE * 2;
        builder.sort = "hot";
        // Ten minutes, 600000 ms; loadSubreddit deletes cached rows for this query older than this
        // before reading the cache.
        builder.clearCacheTtl = TimeUnit.MINUTES.toMillis(10L);
        builder.useCache = true;
        builder.saveCache = true;
        return builder;
    }

    /**
     * Hides the name and reveals the list; showLoading does the reverse. Both touch views, so
     * updateItems posts them to the main thread, and both do nothing when binding is null.
     */
    public final void showList() {
        if (binding != null) {
            binding.subredditName.setVisibility(View.GONE);
            binding.horizontalList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup view adapter
     * @param items Initial items for adapter
     */
    public void setupAdapter(List items) {
        // Replaces any previous adapter; the layout manager scrolls horizontally and is not
        // reversed.
        adapter = new ResultsAdapter(items, listener);
        RecyclerView selectorList = binding.horizontalList;
        selectorList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        selectorList.setAdapter(adapter);
    }

    public final void loadSubreddit(Subreddit subreddit) {
        if (loadingSubscription != null && !loadingSubscription.isDisposed()) {
            loadingSubscription.dispose();
        }

        // subreddit must be non-null because its name is read here, and setRepository must have
        // been called, because repository is read below.
        ListingsRequestParams params = createQuery(subreddit.name).build();

        // Drop cached listings that are older than the cache TTL
        if (params.hasClearCacheTtl()) {
            // The cleanup's Disposable is not kept, so a later loadSubreddit does not cancel it;
            // success and failure both go to logClearError.
            Single cleanup = repository.listingDao.deleteOlderThan(params.getCacheKey(), params.clearCacheTtl).subscribeOn(Schedulers.io());
            BiConsumer callback = (BiConsumer<Integer, Throwable>) ListingsRepository::logClearError;
            cleanup.subscribe(callback);
        }

        // Cached listings come first, then the fetched ones
        Maybe cached = Maybe.empty();
        if (params.useCache) {
            // Filtering out empty lists turns an empty cache hit into an empty Maybe, which lets
            // concat move on to the remote source.
            cached = repository.listingDao.fetchListings(params).filter((Predicate<List<ListingData>>) ListingsRepository::isNotEmpty).subscribeOn(Schedulers.io());
        }

        ListingRepository remoteSource = repository.remoteSource;
        Maybe remote = remoteSource.loadListings(params, Collections.emptyList()).subscribeOn(Schedulers.io());

        // concat subscribes to remote only when cached completes empty, and firstElement keeps the
        // first list, so a non-empty cache hit skips the network. With saveCache set, remote
        // results are saved before being passed on. No observeOn is applied, so updateItems runs
        // on a background thread. If both sources are empty, the Maybe just completes and neither
        // consumer runs, leaving the view unchanged. Errors switch the view to its loading state
        // on the main thread.
        loadingSubscription = Maybe.concat(cached, params.saveCache ? remote.doOnSuccess((Consumer<List>) repository.listingDao::saveListings) : remote)
                .firstElement()
                .map((Function<List, List>) ListingsRepository::toListingList)
                .subscribeOn(Schedulers.io())
                .map((Function<List, List>) TopSubredditsView::limitItems)
                .subscribe(
                        (Consumer<List>) this::updateItems,
                        (Consumer<Throwable>) error -> AppExecutors.getMainThread().execute(this::showLoading)
                );
    }

    public final void showLoading() {
        if (binding != null) {
            binding.subredditName.setVisibility(View.VISIBLE);
            binding.horizontalList.setVisibility(View.GONE);
        }
    }

    /**
     * Called off the main thread by loadSubreddit, so only the diff is computed here and every
     * view change is posted. An empty list posts showLoading and still passes the empty list to
     * the adapter.
     */
    public final void updateItems(@NonNull List<Listing> newItems) {
        boolean shouldShowLoading = newItems.size() <= 0;
        if (shouldShowLoading) {
            AppExecutors.getMainThread().execute(this::showLoading);
        }

        ResultsAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            AppExecutors.getMainThread().execute(() -> setupAdapter(newItems));
        } else {
            // Compares the adapter's current items with the new list, with move detection turned
            // off; submitDiff receives the same list the diff was computed against.
            DiffUtil.Callback diffCallback = new ListingsListDiffCallback(currentAdapter.items, newItems);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);

            AppExecutors.getMainThread().execute(() -> currentAdapter.submitDiff(newItems, diffResult));
        }

        // The sizes tested here and above exclude each other, so each call posts exactly one of
        // showLoading or showList.
        if (newItems.size() > 0) {
            AppExecutors.getMainThread().execute(this::showList);
        }
    }
}
