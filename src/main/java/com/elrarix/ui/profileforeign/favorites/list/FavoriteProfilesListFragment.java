/*
 * Lists favorite profiles in a paged vertical RecyclerView. onActivityCreated refills the list
 * view model's ad blocks, builds a paged list over a favorites data source that receives those
 * blocks, and stores it with an invalidate task in a PagingController on the view model. It then
 * observes the model's paged list to feed the adapter and switch the empty panel. activate
 * refreshes through the stored controller, and onDestroyView detaches the adapter and releases the
 * ads held by adsHolder.
 */
package com.elrarix.ui.profileforeign.favorites.list;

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
import app.paging.PagingController;
import app.data.cache.InvalidateTask;
import app.databinding.FavoriteProfilesListFragmentBinding;
import app.navigation.ForeignProfileScreen;
import app.favorites.paging.FavoritesDataSourceFactory;
import app.ui.base.BaseFragment;
import app.profile.foreign.list.BannerAdList;
import app.profile.foreign.list.ForeignProfileListViewModel;
import app.profile.foreign.list.ForeignProfilesAdapter;
import app.core.viewmodel.ViewModelFactory;

/**
 * Shows the list of favorite profiles
 */
public class FavoriteProfilesListFragment extends BaseFragment {

    public FavoriteProfilesListFragmentBinding binding;
    public ForeignProfileListViewModel listViewModel;
    public ViewModelFactory profilesViewModelFactory;
    /**
     * Shared with the adapter and released in onDestroyView.
     */
    public final AdsHolder adsHolder = new AdsHolder();

    @Override
    public boolean activate() {
        if (super.activate()) {
            return true;
        }
        // A refresh is possible only after onActivityCreated has stored the controller; before
        // that the null value is skipped.
        if (listViewModel != null && listViewModel.pagedResult.getValue() != null) {
            listViewModel.pagedResult.getValue().refresh();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // View model
        listViewModel = new ViewModelProvider(this, profilesViewModelFactory).get(ForeignProfileListViewModel.class);

        // Init view model
        final BannerAdList bannerAds = new BannerAdList(this);
        // Clearing before adding keeps a recreated view from piling up duplicate blocks in the
        // view model, which outlives the view.
        listViewModel.adBlocks.clear();
        listViewModel.adBlocks.addAll(bannerAds);

        // Paging
        final FavoritesDataSourceFactory dataSourceFactory =
                new FavoritesDataSourceFactory(listViewModel.repository.database, listViewModel.adBlocks);
        // With a page size of 60 and a prefetch distance of 30, the next page is requested once
        // scrolling comes within 30 items of the loaded end, e.g. at item 30 of the first 60; with
        // placeholders off, items.size counts only loaded rows.
        final PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60)
                .setPageSize(60)
                .setPrefetchDistance(30)
                .build();
        final LiveData pagedList = new ManagedLivePagedListBuilder<>(dataSourceFactory, config)
                .setFetchExecutor(AppExecutors.getDiskIO())
                .build();
        final PagingController pagingController = new PagingController<>();
        pagingController.pagedList = pagedList;
        pagingController.refreshTask = new InvalidateTask(pagedList);
        listViewModel.pagedResult.setValue(pagingController);

        // Create adapter
        final ForeignProfilesAdapter adapter = new ForeignProfilesAdapter(profile -> listViewModel.router.navigateTo(new ForeignProfileScreen(profile)), adsHolder);

        // Set list
        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.emptyStatePanel.setVisibility(View.GONE);

        // Inject data
        listViewModel.pagedList.observe(getViewLifecycleOwner(), items -> {
            // Submit list
            adapter.submitList(items);

            // The empty panel shows for a null list or a list of size zero, and hides otherwise.
            if (items != null && items.size() > 0) {
                binding.emptyStatePanel.setVisibility(View.GONE);
            } else {
                binding.emptyStatePanel.setVisibility(View.VISIBLE);
            }
        });

        // Set adapter
        binding.list.setAdapter(adapter);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = FavoriteProfilesListFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Detaching the adapter drops the RecyclerView's hold on it before the view goes away.
            binding.list.setAdapter(null);
        }
        // Ads are released on every view destruction, even when the binding is null.
        adsHolder.releaseAll();
    }

}
