/*
 * Shows listings as a vertical feed that snaps to one item at a time, with playback, comments,
 * downloads, sharing and onboarding wired to item actions. onCreateView validates the request
 * argument and config and lays out the bottom bar, title and back arrow. onActivityCreated then
 * builds pagedViewModel, loads data once, and attaches the adapter, scroll listeners, snap helper
 * and view-lifecycle observers. The comments sheet follows pagedViewModel.listingLiveData: a
 * listing opens it, null dismisses it, and closing the sheet posts null back. viewModel carries
 * onboarding, toasts, permission requests, sharing, closing and key presses.
 */
package com.elrarix.ui.listings.list.paged;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.player.wrapper.ExoPlayer2Wrapper;
import app.common.util.DisplayUtils;
import app.paging.LoadState;
import app.databinding.ListingPagedListFragmentBinding;
import app.listings.ListingsRequestParams;
import app.listing.Listing;
import app.profile.Profile;
import app.subreddit.Subreddit;
import app.paging.PagingConfig;
import app.ui.comments.CommentsBottomSheet;
import app.listings.list.ListingsListViewModel;
import app.listings.paged.BannerAdList;
import app.listings.paged.LazyLoadScrollListener;
import app.listings.paged.ListingFavoritesObserver;
import app.listings.paged.ListingLayoutListener;
import app.listings.paged.ListingMarker;
import app.listings.paged.ListingPagedListAdapter;
import app.listings.paged.ListingPagedListItemListener;
import app.listings.paged.ListingScrollListener;
import app.listings.paged.ListingViewModel;
import app.ui.onboarding.OnboardingViewModel;

import app.util.text.StringUtils;

import com.elrarix.R;
import com.elrarix.ui.view.BottomNavView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;

import java.util.concurrent.Callable;

public class ListingPagedListFragment extends ListingPagedListFragmentAbstract {

    /**
     * Obtained in onActivityCreated through viewModelFactory. It holds paging, listing playback
     * state and the listing whose comments are open.
     */
    public ListingViewModel pagedViewModel;
    public ListingPagedListFragmentBinding binding;
    public BottomNavView.NavigationListener bottomNavListener = new BottomNavView.NavigationListener() {
        @Override
        public boolean pageScrollUp() {
            // Home on the feed goes back to the first post; when it is already shown, the event is
            // not consumed.
            if (binding == null || !(binding.list.getLayoutManager() instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) binding.list.getLayoutManager()).findFirstVisibleItemPosition() <= 0) {
                // An empty list gives -1 from findFirstVisibleItemPosition, so it also ends here.
                return false;
            }
            binding.list.scrollToPosition(0);
            return true;
        }
    };
    /**
     * Registered in onActivityCreated only when viewModel.shouldShowOnboarding() is true. Other
     * states, and empty or hidden initial loads, leave it waiting for a later emission.
     */
    public Observer<LoadState> loadStateObserver = loadState -> {
        boolean loadedInitialData = loadState.state == LoadState.State.LOADED_INITIAL;

        if (loadedInitialData) {
            if (loadState.size > 0 && isShownInHierarchy()) {
                // Removing itself first makes onboarding start at most once per registration, even
                // if further initial loads arrive.
                pagedViewModel.initialState.removeObserver(this.loadStateObserver);

                viewModel.onboardingActive.postValue(true);
                // The true value is posted asynchronously, yet the new observer still receives it
                // because LiveData delivers the latest value to an active observer.
                viewModel.onboardingActive.observe(getViewLifecycleOwner(), new ListingFavoritesObserver(this));
            }
        }
    };
    public Observer<Listing> commentsObserver = listing -> {
        // Null dismisses the sheet and forgets it, so a later listing creates a fresh one.
        if (listing == null) {
            if (this.commentsFragment != null) {
                this.commentsFragment.dismiss();
                this.commentsFragment = null;
            }
        } else {
            // While a sheet is open a new listing is ignored, which is why onItemInfoClick clears
            // the value before posting a different listing.
            if (this.commentsFragment == null) {
                this.commentsFragment = new CommentsBottomSheet();

                Bundle arguments = new Bundle();
                arguments.putSerializable("ARG_VIDEO_KEY", listing);
                this.commentsFragment.setArguments(arguments);

                this.commentsFragment.closeListener = this.commentsCloseListener;
                // onCreateView searches for this tag to reattach the sheet after recreation.
                this.commentsFragment.show(getChildFragmentManager(), "CommentsFragment");
            }
        }
    };
    public CommentsBottomSheet commentsFragment;
    public CommentsBottomSheet.OnCloseListener commentsCloseListener = new CommentsBottomSheet.OnCloseListener() {
        @Override
        public void onClose() {
            // Posting null keeps listingLiveData in step with the closed sheet; commentsObserver
            // then clears commentsFragment.
            pagedViewModel.listingLiveData.postValue(null);
        }
    };
    public ListingPagedListItemListener listingActionListener = new ListingPagedListItemListener() {
        @Override
        public void onItemFavoriteClick(@NonNull Listing listing) {
            ListingsListViewModel model = pagedViewModel;
            // The save result is delivered on the main thread. Success refreshes the listing in
            // the view model, and failure is only logged.
            Disposable disposable = model.repository.saveListing(listing).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> model.onListingRefreshed(result),
                            error -> ListingsListViewModel.logFavoriteError(listing, error));
            // Keeping the disposable in the view model's set ties the save to the view model
            // rather than to this view.
            model.disposables.add(disposable);
        }

        @Override
        public void onItemTagClick(@NonNull String tag) {
            // pagingListener is read once into a local and may be null, in which case the tap does
            // nothing.
            ListingMarker markerListener = pagingListener;

            if (markerListener != null) {
                Subreddit subreddit = new Subreddit(tag);
                markerListener.showSubreddit(subreddit);
            }
        }

        @Override
        public void onItemProfileClick(@NonNull Profile item) {
            ListingMarker markerListener = pagingListener;

            if (markerListener != null) {
                markerListener.showProfile(item);
            }
        }

        @Override
        public void onItemDownloadClick(@NonNull Listing listing) {
            // The permission request carries this subject, and the answer comes back through it as
            // a single boolean.
            SingleSubject<Boolean> permissionsSubject = SingleSubject.create();
            permissionsSubject.subscribe(granted -> {
                if (granted) {
                    // A result of -1 shows a failure toast and 1 shows an already-downloaded toast
                    // for image or video. Any other value shows nothing.
                    int result = StringUtils.downloadListing(requireContext(), listing);

                    if (result == -1) {
                        viewModel.showToast(R.string.download_failed_msg, Toast.LENGTH_LONG);
                    }
                    if (result == 1) {
                        int messageResId;
                        if (listing.isImage()) {
                            messageResId = R.string.download_image_already_msg;
                        } else {
                            messageResId = R.string.download_video_already_msg;
                        }
                        viewModel.showToast(messageResId, Toast.LENGTH_LONG);
                    }
                } else {
                    // Denied permission shows a permission-required message for image or video.
                    int messageResId;
                    if (listing.isImage()) {
                        messageResId = R.string.download_image_permission_required_msg;
                    } else {
                        messageResId = R.string.download_video_permission_required_msg;
                    }
                    viewModel.showToast(messageResId, Toast.LENGTH_LONG);
                }
            }, error -> Log.e("LPagedListFragment", error.getMessage(), error));

            OnboardingViewModel.PermissionRequest request =
                    new OnboardingViewModel.PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE",
                            permissionsSubject);

            // The subscription above is made before posting, so the answer is handled whenever it
            // arrives.
            viewModel.permissionRequests.postValue(request);
        }

        @Override
        public void onItemPlayClick(@NonNull Listing listing) {
            // Playback is toggled on the shared listing state, not on the listing passed in.
            pagedViewModel.listingState.togglePlayback();
        }

        @Override
        public void onItemShareClick(@NonNull Listing item) {
            // The share address joins item.url and the listing id. The formatted text puts it
            // after the title, and the share log key is url/id.
            String shareUrl = new StringBuilder("https://www.reddit.com/r/").append(item.url).append("/comments/")
                    .append(item.getId()).toString();
            String shareText = String.format(getString(R.string.share_listing_text), item.title, shareUrl);

            viewModel.shareMessage(item.title, shareText);
            StringUtils.logShare(requireContext(), "listing", item.url + "/" + item.getId(), "text");
        }

        @Override
        public void onItemInfoClick(@NonNull Listing listing) {
            // A listing equal to the one already posted does nothing. Otherwise null is set
            // first so an open sheet is dismissed before the new listing is posted.
            if (!listing.equals(pagedViewModel.listingLiveData.getValue())) {
                if (pagedViewModel.listingLiveData.getValue() != null) {
                    pagedViewModel.listingLiveData.setValue(null); //reset
                }

                pagedViewModel.listingLiveData.postValue(listing); //load listing
            }
        }

    };

    @Override
    @Nullable
    public RecyclerView getRecyclerView() {
        // Null until onCreateView inflates the binding.
        ListingPagedListFragmentBinding binding = this.binding;
        RecyclerView result = null;

        if (binding != null) {
            result = binding.list;
        }

        return result;
    }

    @Override
    public void resumePlayback() {
        final ListingViewModel viewModel = this.pagedViewModel;

        // No-op before onActivityCreated builds the view model.
        if (viewModel == null) return;

        viewModel.retry();
    }

    @Nullable
    public ListingsRequestParams getListingRequest() {
        // Reads the same argument key as the grid base class; onCreateView throws when this
        // returns null.
        ListingsRequestParams result = null;

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            result = (ListingsRequestParams) arguments.getSerializable("ARG_REQUEST_PARAM");
        }

        return result;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagedViewModel = new ViewModelProvider(this, viewModelFactory)
                                 .get(ListingViewModel.class);

        if (savedInstanceState != null) {
            // Player state is restored only when the fragment is recreated with saved state.
            player.restoreState(savedInstanceState);
        }

        cacheUtil.attach(getViewLifecycleOwner());

        pagedViewModel.listingLiveData.observe(getViewLifecycleOwner(), commentsObserver);

        // A retained view model keeps its list, so banners and paging are set up only the first
        // time.
        if (pagedViewModel.pagedList.getValue() == null) {
            // prepare data set

            BannerAdList adUnits = new BannerAdList(this);
            // Clearing before adding keeps a previous set of ads out of the banner list.
            pagedViewModel.banners.clear();
            pagedViewModel.banners.addAll(adUnits);

            pagedViewModel.loadPagedList(new PagingConfig(60, 30));
        }

        RecyclerView recyclerView = binding.list;

        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new ListingScrollListener(this));

        // The executor gets the list, player, shared listing state and view lifecycle owner. The
        // lazy-load listener below wraps it and is both given to the adapter and added as a scroll
        // listener.
        listingExecutor = new ListingPagedListManagerExecutor(binding.list, player,
                pagedViewModel.listingState, getViewLifecycleOwner());

        LazyLoadScrollListener lazyLoadListener = new LazyLoadScrollListener(listingExecutor);
        final ListingPagedListAdapter listingAdapter = new ListingPagedListAdapter(listingActionListener, lazyLoadListener, adsHolder);
        // Item selection goes to pagingListener only when one is set.
        listingAdapter.adapterListener = item -> {
            ListingMarker markerListener = pagingListener;

            if (markerListener != null) {
                markerListener.selectListing(item);
            }
        };

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(true);

        recyclerView.setLayoutManager(layoutManager);

        // Flings settle on one item at a time.
        new PagerSnapHelper().attachToRecyclerView(binding.list);

        attachScrollListener(recyclerView, listingAdapter);
        recyclerView.addOnScrollListener(lazyLoadListener);

        // Panels start hidden with the progress bar showing, until the load-state binding updates
        // them.
        binding.loadingErrorPanel.setVisibility(View.GONE);
        binding.emptyStatePanel.setVisibility(View.GONE);
        binding.loadingProgressBar.show();

        pagedViewModel.pagedList.observe(getViewLifecycleOwner(), listingAdapter::submitList);
        StringUtils.bindLoadState(pagedViewModel.initialState, getViewLifecycleOwner(), listingAdapter, this.networkState,
                binding.loadingProgressBar, binding.loadingErrorPanel, binding.emptyStatePanel, this.pagingListener);

        if (viewModel.shouldShowOnboarding()) {
            pagedViewModel.initialState.observe(getViewLifecycleOwner(), loadStateObserver);
        }

        // Each refresh drops held ads and releases preloaded items in both scroll listeners,
        // either of which may be null. It then stops the swipe spinner.
        pagedViewModel.refreshState.observe(getViewLifecycleOwner(), refreshState -> {
            adsHolder.ads.clear();

            if (scrollListener != null) {
                scrollListener.releasePreloaded();
            }
            if (pageScrollListener != null) {
                pageScrollListener.releasePreloaded();
            }

            binding.swipeRefresh.setRefreshing(false);
        });

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ListingLayoutListener(this, recyclerView, listingAdapter));
        // A pull reruns the current paging result's initial task. Without a result or task nothing
        // runs, and exceptions are printed rather than rethrown.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            final ListingsListViewModel refreshViewModel = pagedViewModel;

            if (refreshViewModel.pagingResult.getValue() != null) {
                Callable<Void> callable = refreshViewModel.pagingResult.getValue().initialTask;
                if (callable != null) {
                    try {
                        callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // distinctUntilChanged passes only changes, so repeated equal values do not reach the
        // player; a null player skips the update.
        Transformations.distinctUntilChanged(pagedViewModel.listingState.playWhenReady).observe(getViewLifecycleOwner(), playWhenReady -> {
            ExoPlayer2Wrapper playerWrapper = player;

            if (playerWrapper != null) {
                playerWrapper.setPlayWhenReady(playWhenReady);
            }
        });

        pagedViewModel.listingState.errors.observe(getViewLifecycleOwner(), cantPlayVideo -> {
            // Any previous toast is cancelled first so messages do not pile up; a null value only
            // cancels.
            if (toast != null) {
                toast.cancel();
            }
            if (cantPlayVideo != null) {
                toast = Toast.makeText(requireContext(),
                        requireContext().getString(R.string.listing_list_item_cant_play_video),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        });

        viewModel.keyEvent.observe(getViewLifecycleOwner(), keyEvent -> {

            if (binding == null || !(binding.list.getLayoutManager() instanceof LinearLayoutManager)) {
                return; //ignore
            }

            LinearLayoutManager layout = (LinearLayoutManager) binding.list.getLayoutManager();
            // Only D-pad down and up set an index. With item 4 shown, down targets 5 and up
            // targets 3; up from item 0 gives -1 and is ignored.
            int nextIndex = -1;

            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                nextIndex = layout.findLastVisibleItemPosition() + 1;
            }

            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                nextIndex = layout.findFirstVisibleItemPosition() - 1;
            }

            if (nextIndex >= 0) {
                binding.list.smoothScrollToPosition(nextIndex);
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The request is checked before the config, so a missing request is reported first.
        if (getListingRequest() == null) {
            throw new IllegalStateException("Request params can't be empty");
        } else if (getConfig() == null) {
            throw new IllegalStateException("Config can't be empty");
        }

        // After recreation the child manager may still hold the sheet. Its close listener is a
        // plain field on the new instance, so it is set again here.
        if (savedInstanceState != null) {
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag("CommentsFragment");

            if (fragment != null) {
                commentsFragment = ((CommentsBottomSheet) fragment);
                commentsFragment.closeListener = commentsCloseListener;
            }
        }

        this.binding = ListingPagedListFragmentBinding.inflate(inflater, container, false);
        binding.bottomNav.setRouter(this.router);

        ConstraintSet constraints = new ConstraintSet();
        constraints.clone((ConstraintLayout) binding.getRoot());

        boolean isLandscape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // A loaded config in portrait shows the bottom nav, selects lastPosition and ends the
        // guideline at the bar height. Landscape or an unloaded config hides the nav and leaves a
        // 1 dp gap.
        if (this.getConfig().loaded && !isLandscape) {
            binding.bottomNav.selectItem(this.getConfig().lastPosition, false);
            constraints.setVisibility(binding.bottomNav.getId(), View.VISIBLE);
            constraints.setGuidelineEnd(binding.bottomGuideline.getId(),
                    requireContext().getResources().getDimensionPixelSize(R.dimen.bottom_bar_height));
            binding.bottomNav.setListener(bottomNavListener);
        } else {
            constraints.setVisibility(binding.bottomNav.getId(), View.GONE);
            constraints.setGuidelineEnd(binding.bottomGuideline.getId(),
                    (int) DisplayUtils.dpToPx(requireContext(), 1.0F));
        }
        // The constraint changes take effect only once applied to the root layout.
        constraints.applyTo((ConstraintLayout) binding.getRoot());

        // Swipe refresh follows config.refreshing, and the back arrow follows config.enabled.
        binding.swipeRefresh.setEnabled(this.getConfig().refreshing);
        binding.backArrow.setVisibility(getConfig().enabled ? View.VISIBLE : View.GONE);

        // set title
        final String title;
        {
            ListingsRequestParams params = getListingRequest();

            String defaultValue = "";

            // ownerType 0 formats ownerId with the profile string and 1 with the subreddit string.
            // Any other type leaves the title empty.
            if (params != null && params.ownerType == 0) {
                defaultValue = String.format(getString(R.string.profile), params.ownerId);
            }
            if (params != null && params.ownerType == 1) {
                defaultValue = String.format(getString(R.string.subreddit), params.ownerId);
            }

            title = defaultValue;
        }

        // The title is hidden when the config is disabled, as the back arrow is, or when the title
        // is empty.
        binding.title.setVisibility(!getConfig().enabled || StringUtils.isEmpty(
                title) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(title)) {
            binding.title.setText(title);
        }

        binding.backArrow.setOnClickListener(view -> {
            // A null viewModel makes the click do nothing.
            if (viewModel != null) viewModel.close();
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Detaching the adapter lets the list release it.
            binding.list.setAdapter(null); // cleanup
        }
    }

    @Override
    public void applyInsets(View v, WindowInsetsCompat ins) {
        super.applyInsets(v, ins);

        ConstraintLayout.LayoutParams params =
                ((ConstraintLayout.LayoutParams) binding.systemWindowInsetsTop.getLayoutParams());
        // The top guideline moves to the top system-window inset, in pixels, each time insets are
        // applied.
        params.guideBegin = ins.getSystemWindowInsetTop();

        binding.systemWindowInsetsTop.setLayoutParams(params);
    }
}
