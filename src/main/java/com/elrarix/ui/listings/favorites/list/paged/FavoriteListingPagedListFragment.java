/*
 * Shows favorite listings one per page in a vertically snapping list, with a shared video player,
 * a comments bottom sheet and per-item actions. onCreateView checks the request params and config,
 * reattaches a comments sheet restored by the fragment manager, and lays out the bottom bar and
 * back arrow from the config. onActivityCreated gets PagedListViewModel, starts loading if no page
 * list exists yet, and binds the adapter, scroll listeners, load-state panels, player and error
 * toasts to it. pagedViewModel.selectedItem drives the comments sheet through commentsObserver,
 * and closing the sheet posts null back into it. Item actions go through listingActionsListener to
 * pagedViewModel, the activity-level viewModel or pagingListener.
 */
package com.elrarix.ui.listings.favorites.list.paged;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragmentAbstract;
import com.elrarix.ui.listings.list.paged.ListingPagedListManagerExecutor;

import app.common.util.DisplayUtils;
import app.network.NetworkLiveData;
import app.player.wrapper.ExoPlayer2Wrapper;
import app.databinding.FavoriteListingPagedListFragmentBinding;
import app.listing.Listing;
import app.request.LimitOffsetRequestParams;
import app.subreddit.Subreddit;
import app.profile.Profile;
import app.paging.LoadState;
import app.paging.PagingConfig;
import app.ui.comments.CommentsBottomSheet;
import app.ui.comments.CommentsViewModel;
import ui.pager.TabPagerAdapter;
import app.favorites.pager.viewmodel.FavoriteListingsViewModel;
import app.favorites.pager.viewmodel.paged.PagedListBannerAdList;
import app.favorites.pager.viewmodel.paged.PagedListLayoutListener;
import app.favorites.pager.viewmodel.paged.PagedListScrollListener;
import app.favorites.pager.viewmodel.paged.PagedListViewModel;
import app.listings.paged.LazyLoadScrollListener;
import app.listings.paged.ListingMarker;
import app.listings.paged.ListingPagedListAdapter;
import app.listings.paged.ListingPagedListItemListener;
import app.diff.item.DiffItem;
import app.ui.onboarding.OnboardingViewModel;
import app.util.text.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.SingleSubject;

public class FavoriteListingPagedListFragment extends ListingPagedListFragmentAbstract {
    /**
     * Assigned in onCreateView; getRecyclerView and onDestroyView check it for null.
     */
    public FavoriteListingPagedListFragmentBinding binding;

    /**
     * The comments sheet now open, or null. commentsObserver creates and dismisses it, and
     * onCreateView reattaches it after a restore.
     */
    public CommentsBottomSheet commentsFragment;
    
    /**
     * Assigned in onActivityCreated. resumePlayback returns early while it is null, but
     * commentsCloseListener and the item actions dereference it directly, so they rely on
     * onActivityCreated having run.
     */
    public PagedListViewModel pagedViewModel;

    @Override
    public void applyInsets(View view, @NonNull WindowInsetsCompat insetsCompat) {
        super.applyInsets(view, insetsCompat);
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams)binding.systemWindowInsetsTop.getLayoutParams());
        layoutParams.guideBegin = insetsCompat.getSystemWindowInsetTop();
        binding.systemWindowInsetsTop.setLayoutParams(layoutParams);
    }

    @Override
    public boolean activate() {
        if (super.activate()) {
            return true;
        }

        if (commentsFragment != null) {
            CommentsViewModel commentsViewModel = commentsFragment.viewModel;
            if (commentsViewModel != null) {
                commentsViewModel.loadingLiveData.postValue(true);
            }
        }

        return false;
    }

    @Nullable @Override public RecyclerView getRecyclerView() {
        return binding == null ? null : binding.list;
    }

    @Override
    public void resumePlayback() {
        PagedListViewModel pagedListViewModel = pagedViewModel;
        if (pagedListViewModel == null) {
            return;
        }

        pagedListViewModel.invalidate();
    }

    /**
     * A null item dismisses and forgets the sheet. A non-null item opens a sheet only when none is
     * open, so switching items needs a null first, which onItemInfoClick sends.
     */
    public Observer<Listing> commentsObserver = item -> {
        if (item == null) {
            if (commentsFragment != null) {
                commentsFragment.dismiss();
                commentsFragment = null;
            }
            return;
        }

        if (commentsFragment == null) {
            CommentsBottomSheet bottomSheet = new CommentsBottomSheet();
            Bundle arguments = new Bundle();
            // The selected listing reaches the sheet as a serializable argument.
            arguments.putSerializable("ARG_VIDEO_KEY", item);

            bottomSheet.setArguments(arguments);

            commentsFragment = bottomSheet;
            // The close listener clears selectedItem, so closing the sheet sends null back through
            // commentsObserver.
            commentsFragment.closeListener = this.commentsCloseListener;


            FragmentManager childFragmentManager = getChildFragmentManager();

            // This tag is the one onCreateView looks up to find the sheet after a restore.
            commentsFragment.show(childFragmentManager, "CommentsFragment");
        }
    };

    public CommentsBottomSheet.OnCloseListener commentsCloseListener = new CommentsBottomSheet.OnCloseListener() {
        @Override
        public void onClose() {
            // postValue delivers the null on the main thread, where commentsObserver then
            // dismisses and clears the sheet.
            pagedViewModel.selectedItem.postValue(null);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The factory comes from the base class; the provider keeps the same view model across
        // view re-creation.
        pagedViewModel = new ViewModelProvider(this, viewModelFactory).get(PagedListViewModel.class);

        if (savedInstanceState != null) {
            // Only a re-created fragment restores player state from its saved bundle.
            player.restoreState(savedInstanceState);
        }

        cacheUtil.attach(getViewLifecycleOwner());
        // Because the observer uses the view lifecycle, the sheet reacts to selectedItem only
        // while the view exists.
        pagedViewModel.selectedItem.observe(getViewLifecycleOwner(), commentsObserver);
        // A retained view model already holds a page list, so ad configs are reset and loading
        // started only on first creation.
        if (pagedViewModel.pagedList.getValue() == null) {
            pagedViewModel.adConfigs.clear();
            pagedViewModel.adConfigs.addAll(new PagedListBannerAdList(FavoriteListingPagedListFragment.this));
            pagedViewModel.load(new PagingConfig(60, 30));
        }

        RecyclerView recyclerView = binding.list;
        recyclerView.hasFixedSize();
        recyclerView.addOnScrollListener(new PagedListScrollListener(FavoriteListingPagedListFragment.this));

        FavoriteListingPagedListFragmentBinding listingFragmentBinding = binding;

        // Binds the list and player to pagedViewModel.listingState for the lifetime of this view.
        ListingPagedListManagerExecutor manager = new ListingPagedListManagerExecutor(listingFragmentBinding.list, player, pagedViewModel.listingState, getViewLifecycleOwner());

        // The base class keeps this executor in listingExecutor.
        listingExecutor = manager;

        // The lazy-load listener drives the same executor and is given both to the adapter and to
        // the list as a scroll listener.
        LazyLoadScrollListener lazyLoadScrollListener = new LazyLoadScrollListener(manager);

        ListingPagedListAdapter listingPagedListAdapter = new ListingPagedListAdapter(listingActionsListener, lazyLoadScrollListener, adsHolder);

        // Listings that the adapter reports are passed on to pagingListener, and nothing happens
        // while it is null.
        listingPagedListAdapter.adapterListener = listing -> {
            ListingMarker marker = pagingListener;
            if (marker != null) {
                marker.selectListing(listing);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Each fling settles on one full item, which gives the one-listing-per-page behaviour.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.list);
        attachScrollListener(recyclerView, listingPagedListAdapter);
        recyclerView.addOnScrollListener(lazyLoadScrollListener);
        // Error and empty panels start hidden with the spinner showing, until
        // observeState updates them.
        binding.loadingErrorPanel.setVisibility(View.GONE);
        binding.emptyStatePanel.setVisibility(View.GONE);
        binding.loadingProgressBar.show();

        LiveData<PagedList<DiffItem<Listing>>> d = pagedViewModel.pagedList;
        // New page lists replace the adapter's contents for as long as the view lives.
        d.observe(getViewLifecycleOwner(), listingPagedListAdapter::submitList);

        LiveData<LoadState> networkState = pagedViewModel.networkState;
        NetworkLiveData networkLiveData = this.networkState;

        FavoriteListingPagedListFragmentBinding fragmentBinding = binding;

        // Unlike the grid, this binding also passes the error panel, the app's network state and
        // pagingListener, so the error state and connectivity take part here.
        StringUtils.bindLoadState(networkState, getViewLifecycleOwner(), listingPagedListAdapter, networkLiveData, fragmentBinding.loadingProgressBar, fragmentBinding.loadingErrorPanel, fragmentBinding.emptyStatePanel, pagingListener);

        // The layout listener gets the list and adapter and reacts to the list's layout passes.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PagedListLayoutListener(this, recyclerView, listingPagedListAdapter));

        // distinctUntilChanged drops repeats, so the sequence true, true, false calls
        // setPlayWhenReady only twice.
        LiveData<Boolean> l = Transformations.distinctUntilChanged(pagedViewModel.listingState.playWhenReady);

        l.observe(getViewLifecycleOwner(), b -> {
            ExoPlayer2Wrapper playerWrapper = player;
            if (playerWrapper != null) {
                playerWrapper.setPlayWhenReady(b);
            }
        });

        pagedViewModel.listingState.errors.observe(getViewLifecycleOwner(), throwable -> {
            // Any earlier toast is cancelled first, so a null error only hides the last message
            // and a new error replaces it.
            if (toast != null) {
                toast.cancel();
            }

            if (throwable != null) {
                toast = Toast.makeText(requireContext(), requireContext().getString(R.string.listing_list_item_cant_play_video), Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    public ListingPagedListItemListener listingActionsListener = new ListingPagedListItemListener() {
        @Override
        public void onItemProfileClick(@NonNull Profile profile) {
            ListingMarker marker = pagingListener;
            if (marker != null) {
                marker.showProfile(profile);
            }
        }

        @Override
        public void onItemDownloadClick(@NonNull Listing listing) {
            // The permission flow completes this subject once with the user's answer, and the
            // subscription below reacts to it.
            SingleSubject<Boolean> result = SingleSubject.create();

            // Runs on the storage permission answer. A denial shows a message worded for an image
            // or a video, chosen by isImage().
            result.subscribe((Consumer<Boolean>) granted -> {
                if (granted) {
                    // -1: saving failed, 1: the media was saved before
                    int saveMediaResult = StringUtils.downloadListing(requireContext(), listing);

                    // Results other than -1 and 1 show no message.
                    if (saveMediaResult == -1) {
                        viewModel.showToast(R.string.download_failed_msg, Toast.LENGTH_LONG);
                    }

                    if (saveMediaResult == 1) {
                        int msgRes = listing.isImage() ? R.string.download_image_already_msg : R.string.download_video_already_msg;
                        viewModel.showToast(msgRes, Toast.LENGTH_LONG);
                    }
                } else {
                    int msgRes = listing.isImage() ? R.string.download_image_permission_required_msg : R.string.download_video_permission_required_msg;
                    viewModel.showToast(msgRes, Toast.LENGTH_LONG);
                }
            }, (Consumer<Throwable>) error -> {
                // The error path only logs, so the user sees no message.
                Log.e("FLPagedListFragment", error.getMessage(), error);
            });

            // The request goes out after the subscription is in place, so an answer that arrives
            // at once is still handled.
            viewModel.permissionRequests.postValue(new OnboardingViewModel.PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE", result));
        }

        @Override
        public void onItemInfoClick(@NonNull Listing listing) {
            PagedListViewModel pagedListViewModel = pagedViewModel;
            Listing value = pagedListViewModel.selectedItem.getValue();

            // Tapping info on the listing whose comments are already open does nothing.
            if (listing.equals(value)) {
                return;
            }

            MutableLiveData<Listing> data = pagedListViewModel.selectedItem;

            if (data.getValue() != null) {
                // setValue runs commentsObserver at once on the main thread and closes the open
                // sheet. The later postValue then opens the sheet for the new listing.
                data.setValue(null);
            }

            pagedListViewModel.selectedItem.postValue(listing);
        }

        @Override
        public void onItemPlayClick(@NonNull Listing listing) {
            // The tapped listing is not passed; the toggle acts on the shared listing state.
            pagedViewModel.listingState.togglePlayback();
        }

        @Override
        public void onItemShareClick(@NonNull Listing listing) {
            // listing.url serves as the community name in the shared link, followed by
            // "/comments/" and the listing id.
            String text = new StringBuilder("https://www.reddit.com/r/").append(listing.url).append("/comments/").append(listing.getId()).toString();

            // The format string receives the title first and the built link second.
            String msg = String.format(FavoriteListingPagedListFragment.this.getString(R.string.share_listing_text), listing.title, text);

            viewModel.shareMessage(listing.title, msg);

            // The share is logged under the "listing" type with a key of url and id joined by "/".
            StringUtils.logShare(requireContext(), "listing", listing.url + "/" + listing.getId(), "text");
        }

        @Override
        public void onItemFavoriteClick(@NonNull Listing listing) {
            // PagedListViewModel extends FavoriteListingsViewModel, so the save runs against the
            // favorites repository.
            FavoriteListingsViewModel favoritesViewModel = pagedViewModel;
            Disposable disposable = favoritesViewModel.repository.saveListing(listing)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> favoritesViewModel.invalidate(), error -> FavoriteListingsViewModel.logAddError(listing, error));
            // Kept in the view model's disposables, so the subscription is tied to the view
            // model's lifetime, not the view's.
            favoritesViewModel.disposables.add(disposable);
        }

        @Override
        public void onItemTagClick(@NonNull String url) {
            ListingMarker marker = pagingListener;
            if (marker != null) {
                // The tag string is wrapped as a Subreddit and opened through pagingListener when
                // it is set.
                marker.showSubreddit(new Subreddit(url));
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Reads the same "ARG_REQUEST_PARAM" key as the grid, which differs from the tab pagers'
        // "request_params".
        if ((args != null ? (LimitOffsetRequestParams)args.getSerializable("ARG_REQUEST_PARAM") : null) == null) {
            throw new IllegalStateException("Request params can't be empty");
        }

        // getConfig is read several times below, so a missing config fails here before the layout
        // is touched.
        if (getConfig() == null) {
            throw new IllegalStateException("Config can't be empty");
        }

        // After a restore the fragment manager may already hold the sheet; rebinding its close
        // listener keeps closes flowing back into selectedItem.
        if (savedInstanceState != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment fragmentByTag = childFragmentManager.findFragmentByTag("CommentsFragment");
            if (fragmentByTag != null) {
                commentsFragment = (CommentsBottomSheet)fragmentByTag;
                commentsFragment.closeListener = commentsCloseListener;
            }
        }

        binding = FavoriteListingPagedListFragmentBinding.inflate(inflater, container, false);

        binding.bottomNav.setRouter(router);

        ConstraintSet set = new ConstraintSet();
        set.clone((ConstraintLayout)binding.getRoot());

        // A loaded config shows the bottom bar at lastPosition and leaves room of
        // bottom_bar_height. Otherwise the bar is hidden and the guideline sits 1 dp from the
        // bottom.
        if (getConfig().loaded) {
            binding.bottomNav.selectItem(getConfig().lastPosition, false);
            set.setVisibility(binding.bottomNav.getId(), ConstraintSet.VISIBLE);
            set.setGuidelineEnd(binding.bottomGuideline.getId(), requireContext().getResources().getDimensionPixelSize(R.dimen.bottom_bar_height));
        } else {
            set.setVisibility(binding.bottomNav.getId(), ConstraintSet.GONE);
            set.setGuidelineEnd(binding.bottomGuideline.getId(), (int)DisplayUtils.dpToPx(requireContext(), 1));
        }

        // The cloned constraint set is changed off-screen, and all changes are applied to the root
        // in one step.
        set.applyTo((ConstraintLayout)binding.getRoot());

        // The back arrow appears only when config.enabled is true; the grid's click handler sets
        // enabled to true.
        binding.backArrow.setVisibility(!getConfig().enabled ? View.GONE : View.VISIBLE);
        binding.backArrow.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.close();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Detaching the adapter releases the list's item views with the view; binding is
            // checked because the view may not have been created.
            binding.list.setAdapter(null);
        }
    }
}
