/*
 * Holds the state for a paged list of profiles. A PagingController is posted to pagedResult, and
 * pagedList follows the paged list that controller exposes. The router and repository are kept for
 * callers, and adBlocks starts empty.
 */
package app.profile.foreign.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.paging.PagingController;
import app.data.cache.ExpiredRowsDeleter;
import app.diff.item.DiffItem;
import app.profile.Profile;
import app.ads.model.AdMobBlock;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Router;

public class ForeignProfileListViewModel extends ViewModel {

  public final List<AdMobBlock> adBlocks = new ArrayList<>();
  /**
   * All active disposables.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  public final LiveData<PagedList<DiffItem<Profile>>> pagedList;
  public final MutableLiveData<PagingController<DiffItem<Profile>, Integer, String>> pagedResult = new MutableLiveData<>();
  @NonNull
  public final ExpiredRowsDeleter repository;
  @NonNull
  public final Router router;

  public ForeignProfileListViewModel(@NonNull ExpiredRowsDeleter repository, @NonNull Router router) {
    this.repository = repository;
    this.router = router;
    // switchMap drops the previous controller's list each time pagedResult changes, so observers
    // of pagedList see only the newest controller's pages. Nothing appears until a first
    // controller is set.
    this.pagedList = Transformations.switchMap(pagedResult, PagedListExtractor.INSTANCE);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // After dispose, any disposable added to this composite is disposed at once.
    disposables.dispose();
  }
}
