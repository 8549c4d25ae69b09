/*
 * Holds the favorites screen state. The current paging controller goes into pagingResult, and list
 * follows it through switchMap, so observers see that controller's paged list. disposables are
 * disposed when the view model is cleared.
 */
package app.subreddits.favorites;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.paging.PagingController;
import app.data.subreddit.SubredditRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Router;

public class FavoriteSubredditsViewModel extends ViewModel {

    /**
     * Starts empty and is not filled in this class. The field is final, so the same list instance
     * is kept for the view model's lifetime.
     */
    @NonNull
    public final List<AdMobBlock> banners = new ArrayList<>();

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<PagingController<DiffItem<Subreddit>, Integer, String>> pagingResult = new MutableLiveData<>();

    public final SubredditRepository repository;
    public final LiveData<PagedList<DiffItem<Subreddit>>> list;

    public final Router router;

    public FavoriteSubredditsViewModel(@NonNull SubredditRepository repository, @NonNull Router router) {
        this.repository = repository;
        this.router = router;
        this.list = Transformations.switchMap(pagingResult, FavoriteItemExtractor.INSTANCE);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
