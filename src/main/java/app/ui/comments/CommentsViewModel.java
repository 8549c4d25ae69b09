/*
 * Builds and exposes the paged comments of one Listing. The constructor fills a
 * CommentsRequestParams and calls fetchComments. fetchComments builds a CommentDataSourceFactory,
 * a LiveData of PagedList and a refresh pipeline, then packs them into a PagingController that it
 * sets on commentsResult. loadState, refreshState and pagedComments follow commentsResult through
 * switchMap and the selector singletons, so setting a new controller would redirect all three.
 * Profile navigation goes through the injected Router.
 */
package app.ui.comments;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.ManagedLivePagedListBuilder;
import androidx.paging.PagedList;

import app.binding.AppExecutors;
import app.comments.CommentsRequestParams;
import app.comments.model.CommentData;
import app.listing.Listing;
import app.paging.LoadState;
import app.paging.cache.CommentLoadStateMapper;
import app.paging.cache.ClearLiveDataTask;
import app.paging.cache.InvalidateDataSourceTask;
import app.paging.cache.PageCacheRepository;
import app.paging.comments.CommentDataSourceFactory;
import app.paging.PagingController;

import io.reactivex.disposables.CompositeDisposable;

import ru.terrakok.cicerone.Router;

public class CommentsViewModel extends ViewModel {
    public final PageCacheRepository repository;
    public final Router router;
    /**
     * Holds the current controller; set with setValue in fetchComments, so the view model must be
     * constructed on the main thread.
     */
    public MutableLiveData<PagingController<CommentData, CommentData, CommentsRequestParams>> commentsResult = new MutableLiveData<>();
    public MutableLiveData<Integer> errorRes = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    //video we are loading comments for
    public Listing video;
    public LiveData<LoadState> loadState;
    public LiveData<PagedList<CommentData>> pagedComments;
    /** Outcome of a refresh started by the controller's initialTask. */
    public LiveData<LoadState> refreshState;

    public CommentsViewModel(@NonNull PageCacheRepository repository, @NonNull Listing video, @NonNull Router router) {
        this.repository = repository;
        this.router = router;
        this.video = video;
        // Starts true so the comments dialog is visible when the sheet first observes it.
        loadingLiveData.setValue(true);
        loadState = Transformations.switchMap(commentsResult, LoadStateSelector.INSTANCE);
        refreshState = Transformations.switchMap(commentsResult, RefreshStateSelector.INSTANCE);
        pagedComments = Transformations.switchMap(commentsResult, PagedListSelector.INSTANCE);
        String subredditId = this.video.url;
        String postId = this.video.getId();
        CommentsRequestParams.CommentsRequestParamsBuilder builder = new CommentsRequestParams.CommentsRequestParamsBuilder(postId, subredditId);
        builder.sort = "confidence";
        // Drives the paging config: page size and initial hint 100, prefetch distance 100 / 3 = 33
        // by integer division.
        builder.limit = 100;
        builder.useCache = true;
        builder.saveCache = true;
        // Read back through request.hasClearCacheTtl() in fetchComments, which decides whether the
        // cached entry is deleted first.
        builder.clearCacheTtl = 10 * 60_000L; //10 minutes
        builder.threshold = 2;
        CommentsRequestParams request = builder.build();

        //fetch commments
        fetchComments(this.commentsResult, request);
    }


    private void fetchComments(MutableLiveData<PagingController<CommentData, CommentData, CommentsRequestParams>> result, CommentsRequestParams request) {
        //request cache be cleared if they have it enabled with ttl
        PageCacheRepository cacheRepository = this.repository;

        if (request.hasClearCacheTtl()) {
            // The delete is handed to the disk executor without waiting, so it is not ordered
            // against the first page load below.
            AppExecutors.getDiskIO().execute(() -> cacheRepository.deleteCacheEntry(request));
        }

        CommentDataSourceFactory factory = new CommentDataSourceFactory(cacheRepository.cacheDao, cacheRepository.remoteSource, request);
        Integer limit = request.limit;
        // Without placeholders the list holds only loaded items; initial load and page size both
        // equal the request limit.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(limit)
                .setPageSize(limit)
                .setPrefetchDistance(limit / 3)
                .build();
        // Pages are fetched on the network executor, starting from the request's initial key.
        LiveData<PagedList<CommentData>> pagedListLiveData = new ManagedLivePagedListBuilder<CommentData, CommentData>(factory, config)
                .setFetchExecutor(AppExecutors.getNetworkIO())
                .setInitialLoadKey(request.initial)
                .build();


        // Nothing flows through refreshState until refreshTrigger gets a value. Each new value
        // calls repository.loadPage again with that input, and switchMap stops following the
        // previous result.
        MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();
        LiveData<LoadState> refreshState = Transformations.switchMap(refreshTrigger, input -> {
            return this.repository.loadPage(request, factory, pagedListLiveData, input);
        });

        PagingController<CommentData, CommentData, CommentsRequestParams> pagingController = new PagingController<>();
        pagingController.pagedList = pagedListLiveData;
        pagingController.request = request;
        // Follows whichever data source the factory currently holds, through CommentLoadStateMapper.
        pagingController.networkState = Transformations.switchMap(factory.sourceLiveData, CommentLoadStateMapper.INSTANCE);

        pagingController.refreshState = refreshState;
        // The controller's initial task is built around refreshTrigger.
        pagingController.initialTask = new ClearLiveDataTask(refreshTrigger);

        // Built over the factory rather than a single data source.
        pagingController.refreshTask = new InvalidateDataSourceTask(factory);

        result.setValue(pagingController);

    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Releases any subscriptions added to disposables.
        disposables.dispose();
    }

}
