/*
 * Holds the blacklist screen state. The current paging controller is posted to pagingResult, and
 * list follows it through switchMap, so observers see that controller's paged list. Changing a
 * subreddit's blacklist flag writes through the repository and then refreshes the current
 * controller so the list reloads.
 */
package app.subreddits.blacklist;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.diff.item.DiffItem;
import app.subreddit.SubredditRepository;
import app.subreddit.Subreddit;
import app.paging.PagingController;
import app.data.subreddit.Filter;

import io.reactivex.disposables.CompositeDisposable;

import ru.terrakok.cicerone.Router;

public class SubredditsBlacklistViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<PagingController<DiffItem<Subreddit>, Integer, Filter>> pagingResult = new MutableLiveData<>();
    /**
     * Built once with fixed arguments; this class never replaces it.
     */
    public final Filter filter = new Filter(1, null, 1);

    public final SubredditRepository repository;
    public final LiveData<PagedList<DiffItem<Subreddit>>> list;

    public final Router router;

    public SubredditsBlacklistViewModel(@NonNull SubredditRepository repository, @NonNull Router router) {
        this.repository = repository;
        this.router = router;
        this.list = Transformations.switchMap(pagingResult, BlacklistItemExtractor.INSTANCE);
    }

    public void setBlacklisted(@NonNull Subreddit item, boolean blacklisted) {
        repository.setBlacklisted(item, blacklisted);

        // Before any controller is posted there is nothing to refresh, so only the repository is
        // updated.
        if (pagingResult.getValue() != null)
            pagingResult.getValue().refresh();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
