/*
 * Holds the paging state for a favorites listing and exposes its paged list and network state to
 * the view. load builds a paging controller from a data source factory and a page config and
 * publishes it in pagingState. pagedList and networkState follow whichever controller is current,
 * so observers survive reloads. retry, invalidate and updateFirstVisibleKey act on the current
 * controller and do nothing until load has run.
 */
package app.favorites.pager.viewmodel;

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
import app.listings.paging.FavoriteListingDataSourceFactory;
import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.request.LimitOffsetRequestParams;
import app.paging.PagingConfig;
import app.paging.PagingController;
import app.paging.listings.InvalidateLiveDataTask;
import app.paging.listings.FavoriteListingLoadStateMapper;
import app.paging.listings.ListingsRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Router;

public class FavoriteListingsViewModel extends ViewModel
{
	// Paging part
	public final LiveData<PagedList<DiffItem<Listing>>>                                                 pagedList;
	/**
	 * Load state of the current controller; it switches over to the new controller's source each
	 * time load publishes one.
	 */
	public final LiveData<LoadState>                                                                    networkState;
	/**
	 * The current controller; each load replaces it, and this drives both derived LiveData fields.
	 */
	public final MutableLiveData<PagingController<DiffItem<Listing>, Integer, LimitOffsetRequestParams>> pagingState;
	/**
	 * Disposed in onCleared, so subscriptions added here end with the view model.
	 */
	public final CompositeDisposable                                                                    disposables = new CompositeDisposable();

	public final ListingsRepository       repository;
	/**
	 * This same list instance is handed to each data source factory built in load, so entries
	 * should be in place before load.
	 */
	public final List<AdMobBlock>         adConfigs = new ArrayList<>();
	public final LimitOffsetRequestParams requestParams;
	public final Router                      dispatcher;

	public FavoriteListingsViewModel(@NonNull ListingsRepository repository, @NonNull LimitOffsetRequestParams requestParams, @NonNull Router dispatcher)
	{
		super();
		pagingState = new MutableLiveData<>();
		this.repository = repository;
		this.requestParams = requestParams;
		this.dispatcher = dispatcher;

		// switchMap keeps one outer LiveData for observers while the inner source changes with
		// each new controller.
		pagedList = Transformations.switchMap(pagingState, PagedListMapper.INSTANCE);
		networkState = Transformations.switchMap(pagingState, NetworkStateMapper.INSTANCE);
	}

	@Override
	public void onCleared()
	{
		super.onCleared();

		disposables.dispose();
	}

	public void load(@NonNull PagingConfig pagingConfig)
	{
		Integer limit = requestParams.limit;
		// A null or non-positive limit is rejected before paging starts.
		if (limit == null || limit <= 0)
		{
			throw new IllegalArgumentException("Incorrect page limit in params: " + requestParams);
		}
		LimitOffsetRequestParams params = requestParams;
		// params refers to the same object as requestParams, so this overwrites the stored limit;
		// a limit of 25 with a pageSize of 20 passes the check, then becomes 20 for every later
		// load.
		params.limit = pagingConfig.pageSize;

		FavoriteListingDataSourceFactory factory = new FavoriteListingDataSourceFactory(repository.listingDao, adConfigs);
		// With placeholders off, the paged list's size counts only loaded entries, which
		// updateFirstVisibleKey relies on when it bounds its index.
		PagedList.Config config = new PagedList.Config.Builder()
			.setEnablePlaceholders(false)
			.setInitialLoadSizeHint(pagingConfig.pageSize)
			.setPageSize(pagingConfig.pageSize)
			.setPrefetchDistance(pagingConfig.prefetchDistance)
			.build();
		ManagedLivePagedListBuilder builder = new ManagedLivePagedListBuilder<>(factory, config)
			.setFetchExecutor(AppExecutors.getDiskIO())
			.setInitialLoadKey(params.offset);
		LiveData pagedListData = builder.build();

		PagingController controller = new PagingController<>();
		controller.pagedList = pagedListData;
		controller.builder = builder;
		controller.request = params;
		// Load state comes from each data source the factory creates, so it follows the source
		// again after an invalidation.
		controller.networkState = Transformations.switchMap(factory.dataSourceLiveData, FavoriteListingLoadStateMapper.INSTANCE);
		// Refreshing the controller goes through this task, which invalidates the built paged
		// list.
		controller.refreshTask = new InvalidateLiveDataTask(pagedListData);
		// setValue must run on the main thread, as MutableLiveData requires.
		pagingState.setValue(controller);
	}

	public void retry(final Boolean tryAgain)
	{
		// Before the first load there is no controller, and the call does nothing.
		if (pagingState.getValue() != null)
		{
			pagingState.getValue().refresh();
		}
	}

	public void updateFirstVisibleKey(int firstCompletelyVisibleItemPosition)
	{
		// Each guard returns early while load has not run or the first page has not arrived.
		if (pagingState.getValue() == null) return;
		if (pagingState.getValue().builder == null) return;
		if (pagingState.getValue().pagedList == null) return;
		if (pagingState.getValue().pagedList.getValue() == null) return;

		ManagedLivePagedListBuilder<Integer, DiffItem<Listing>> builder = pagingState.getValue().builder;
		PagedList<DiffItem<Listing>> value = pagingState.getValue().pagedList.getValue();

		// Positions at or past the loaded size are ignored.
		if (firstCompletelyVisibleItemPosition < value.size())
		{
			DiffItem<Listing> first = value.get(firstCompletelyVisibleItemPosition);
			// From position 0 the search goes forward; from any later position it first goes
			// backward.
			int increment = firstCompletelyVisibleItemPosition > 0 ? -1 : +1;
			// Step over entries without a listing, turning back at the start of the list
			while (first != null && first.item == null)
			{
				firstCompletelyVisibleItemPosition += increment;
				if (firstCompletelyVisibleItemPosition < 0)
				{
					// Reaching -1 reverses the walk: from position 3 with empty entries at 3, 2, 1
					// and 0 it goes 2, 1, 0, -1, comes back to 0, then checks 1, 2, 3, 4 in turn.
					increment *= -1;
					firstCompletelyVisibleItemPosition += increment;
				}
				// Past the last loaded item no listing is left to take.
				if (firstCompletelyVisibleItemPosition >= value.size()) return;
				first = value.get(firstCompletelyVisibleItemPosition);
			}
			if (first != null && first.item != null)
			{
				// The key is the listing's index in the response rather than its list position,
				// because entries without a listing shift positions.
				builder.setFirstVisibleKey(getIndexInResponse(first));
			}
		}
	}

	public void invalidate()
	{
		// Same as retry: refreshes the current controller if one exists.
		if (pagingState.getValue() == null) return;
		pagingState.getValue().refresh();
	}

	//|----------------------------------------------------------
	// Favorites part
	//-----------------------------------------------------------

	public static Integer getIndexInResponse(DiffItem first)
	{
		// An entry without a listing maps to index 0.
		Object listing = first.item;
		if (null == listing) return 0;
		return ((Listing) listing).indexInResponse;
	}

	/**
	 * The listing must be non-null, since its full id is read for the message.
	 */
	public static void logAddError(Listing listing, Throwable e)
	{
		Log.e("LPagedListViewModel", "Can't add to favorite listing with id " + listing.fullId + ": " + e.getMessage());
	}
}
