/*
 * Shows the user's favorite subreddits as a paged list and opens a subreddit screen when one is
 * tapped. The first time a view model is used, it fills the view model's banners with a
 * FavoriteBannerAdList and builds a FavoriteSubredditDataSourceFactory over the repository's
 * localRepository and those banners. The resulting LiveData is wrapped in a PagingController whose
 * refresh task invalidates that same LiveData, and the controller is stored in pagingResult, where
 * activate can refresh it. The adapter shares adsHolder with the fragment, and the fragment
 * releases all of the holder's ads when the view is destroyed.
 */
package com.elrarix.ui.subreddit.favorites.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.ManagedLivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppExecutors;
import ads.AdsHolder;
import app.subreddits.paging.FavoriteSubredditDataSourceFactory;
import app.databinding.FavoriteSubredditsListFragmentBinding;
import app.navigation.SubredditScreen;
import app.paging.PagingController;
import app.data.subreddit.LivePagedInvalidateTask;
import app.ui.base.BaseFragment;
import app.subreddits.favorites.FavoriteBannerAdList;
import app.subreddits.favorites.FavoriteSubredditsAdapter;
import app.subreddits.favorites.FavoriteSubredditsViewModel;
import app.core.viewmodel.ViewModelFactory;

public class FavoriteSubredditsListFragment extends BaseFragment {

    public FavoriteSubredditsListFragmentBinding binding;
    public FavoriteSubredditsViewModel viewModel;

    /**
     * By Java field rules, this declaration hides any viewModelFactory inherited from
     * BaseFragment, and the ViewModelProvider call in onActivityCreated reads this one.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Lives as long as the fragment and is handed to every adapter built here; onDestroyView
     * releases its ads on each view teardown.
     */
    public final AdsHolder adsHolder = new AdsHolder();

    /**
     * Same contract as the other screens: if the base class handles activation, return true;
     * otherwise refresh the stored listing and return false.
     */
    @Override public boolean activate() {
        if (super.activate()) {
            return true;
        }
        if (viewModel != null) {
            // Refresh subreddits
            if (viewModel.pagingResult.getValue() != null) {
                viewModel.pagingResult.getValue().refresh();
            }
        }

        return false;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FavoriteSubredditsViewModel.class);
        // Runs only while no list exists for this view model, so a view re-created over a retained
        // view model keeps its listing and banners.
        if (viewModel.list.getValue() == null) {
            FavoriteBannerAdList adBlocks = new FavoriteBannerAdList(this);
            // Clearing first keeps banner entries from piling up if this branch runs again for the
            // same view model.
            viewModel.banners.clear();
            viewModel.banners.addAll(adBlocks);

            FavoriteSubredditDataSourceFactory dataSourceFactory = new FavoriteSubredditDataSourceFactory(viewModel.repository.localRepository, viewModel.banners);
            // Placeholders are off, and the first load is exactly one page of 60. The next page is
            // requested once scrolling comes within 30 items of the loaded end.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(60)
                    .setPageSize(60)
                    .setPrefetchDistance(30)
                    .build();
            // Fetches run on the disk IO executor, which keeps data source loads off the main
            // thread.
            LiveData data = new ManagedLivePagedListBuilder<>(dataSourceFactory, config)
                    .setFetchExecutor(AppExecutors.getDiskIO())
                    .build();
            PagingController pagingController = new PagingController<>();
            pagingController.pagedList = data;
            // The refresh task wraps the same LiveData that the controller exposes, so refreshing
            // the controller reaches the list this fragment observes.
            pagingController.refreshTask = new LivePagedInvalidateTask(data);
            viewModel.pagingResult.setValue(pagingController);
        }

        // A tap on a subreddit goes straight to its screen through the view model's router; ad
        // items are handled by the adapter using adsHolder.
        FavoriteSubredditsAdapter adapter = new FavoriteSubredditsAdapter(subreddit -> {
            viewModel.router.navigateTo(new SubredditScreen(subreddit));
        }, adsHolder);

        RecyclerView recyclerView = binding.list;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        binding.emptyStatePanel.setVisibility(View.GONE);
        // An empty or null page list shows the empty-state panel, and any items hide it.
        viewModel.list.observe(getViewLifecycleOwner(), pagedList -> {
            adapter.submitList(pagedList);
            if (pagedList == null || pagedList.size() <= 0)
                binding.emptyStatePanel.setVisibility(View.VISIBLE);
            else
                binding.emptyStatePanel.setVisibility(View.GONE);

        });

        recyclerView.setAdapter(adapter);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FavoriteSubredditsListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.list.setAdapter(null);
        }
        // Runs after the list is detached from the adapter; adsHolder itself stays with the
        // fragment for the next view.
        adsHolder.releaseAll();
    }
}
