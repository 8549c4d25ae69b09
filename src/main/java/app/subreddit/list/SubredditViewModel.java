/*
 * Holds the subreddit list screen's state: posting a paging controller to resultLiveData makes
 * pagedListLiveData and stateLiveData switch to that controller's page list and load state. The
 * repository, router and RxJava disposables live as long as the ViewModel, and the disposables are
 * disposed in onCleared.
 */
package app.subreddit.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.diff.item.DiffItem;
import app.subreddit.SubredditRepository;
import app.subreddit.Subreddit;
import app.paging.LoadState;
import app.paging.PagingController;
import app.data.subreddit.Filter;

import io.reactivex.disposables.CompositeDisposable;

import ru.terrakok.cicerone.Router;

public class SubredditViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each controller posted here replaces the previous source for both derived streams, while
     * observers keep the same derived LiveData objects.
     */
    public final MutableLiveData<PagingController<DiffItem<Subreddit>, Integer, Filter>> resultLiveData = new MutableLiveData<>();

    public final LiveData<PagedList<DiffItem<Subreddit>>> pagedListLiveData;
    public final LiveData<LoadState> stateLiveData;
    public final SubredditRepository repository;
    public final Router router;
    public boolean isRefreshing = false;
    public Filter currentFilter;

    public SubredditViewModel(@NonNull SubredditRepository repository, @NonNull Router router) {
        this.repository = repository;
        this.router = router;

        // switchMap drops the previous controller's LiveData when a new controller arrives, so its
        // pages and states stop reaching observers.
        pagedListLiveData = Transformations.switchMap(resultLiveData, ExtractFirstFunction.INSTANCE);
        stateLiveData = Transformations.switchMap(resultLiveData, ExtractSecondFunction.INSTANCE);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();

        if (currentFilter != null) {
            currentFilter = null;
        }

        if (resultLiveData.getValue() != null) {
            resultLiveData.getValue().retry();
        }
    }

}
