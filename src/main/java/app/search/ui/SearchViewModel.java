/*
 * Holds the search screen's state: the current filter, the paging controller for its listing, and
 * the query that controller was built for. search builds a new controller from the repository when
 * the query changes. pagedList follows whichever controller is current through a switchMap, which
 * also publishes that controller's query to queryLiveData. invalidate asks the current controller
 * to refresh, and onCleared disposes the shared subscriptions.
 */
package app.search.ui;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.ads.model.AdMobBlock;
import app.data.subreddit.Filter;
import app.diff.item.DiffItem;
import app.paging.PagingConfig;
import app.paging.PagingController;
import app.subreddit.SubredditRepository;
import app.subreddit.Subreddit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Router;

import settings.SettingsStore;

public class SearchViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final SubredditRepository repository;
    public final Router dispatcher;
    public final SettingsStore settings;

    public Filter currentRequest;

    public final LiveData<PagedList<DiffItem<Subreddit>>> pagedList;
    public final MutableLiveData<PagingController<DiffItem<Subreddit>, Integer, Filter>> pagedResult = new MutableLiveData<>();

    public final MutableLiveData<String> queryLiveData = new MutableLiveData<>();

    /**
     * Set by invalidate and cleared by every new search.
     */
    public boolean isInvalidated = false;

    public final List<AdMobBlock> adBlocks = new ArrayList<>();

    public SearchViewModel(@NonNull SubredditRepository repository,
                           @NonNull SettingsStore settings,
                           @NonNull Router dispatcher) {

        this.repository = repository;
        this.dispatcher = dispatcher;
        this.settings = settings;

        pagedList = Transformations.switchMap(pagedResult, input -> {
            // postValue queues the query for delivery on the main thread instead of setting it
            // inside the switch; a controller without a request publishes null.
            queryLiveData.postValue(input.request != null ? input.request.query : null);
            return input.pagedList;
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
        if (currentRequest != null) {
            currentRequest = null;
        }
    }

    public void search(@Nullable final String query) {
        // Searching again for the current query keeps the existing controller, so no new listing
        // is built.
        if (currentRequest != null && currentRequest.query.equals(query)) return;
        currentRequest = new Filter(2, query, 1);
        isInvalidated = false;
        pagedResult.setValue(repository.createListing(currentRequest,
                new PagingConfig(60, 30),
                adBlocks));
    }

    /**
     * Only the failure's message is logged, not its stack trace.
     */
    public static void logFavoriteError(final Subreddit subreddit, final Throwable throwable) {
        Log.e("SearchViewModel", "Can't add subreddit '" + subreddit + "' to favorites: " + throwable.getMessage());
    }

    /**
     * The key handed to the paging builder as the first visible key is the item's revision, or 0
     * for an entry without an item.
     */
    public static Integer getItemKey(final DiffItem<Subreddit> item) {
        if (item.item == null) {
            return 0;
        }
        return item.item.revision;
    }

    /**
     * Does nothing before the first search; otherwise it flags the state as invalidated and asks
     * the controller to reload.
     */
    public void invalidate() {
        if (pagedResult.getValue() != null) {
            isInvalidated = true;
            pagedResult.getValue().refresh();
        }
    }

    /**
     * The retry flag is ignored, so every retry reloads the current listing.
     */
    public void onRetry(Boolean retry) {
        invalidate();
    }
}
