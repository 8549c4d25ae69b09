/*
 * Shows favorite listings in a grid backed by FavoriteListingsViewModel. onCreateView requires an
 * "ARG_REQUEST_PARAM" argument and inflates the binding. onActivityCreated then gets the view
 * model, starts loading if no page list exists yet, and wires an adapter, scroll listener, span
 * lookup and load-state panels to it. A tap on a cell navigates to the paged screen with the
 * cell's index as offset. Ads shown in cells are owned by adsHolder and released in onDestroyView.
 */
package com.elrarix.ui.listings.favorites.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;

import ads.AdsHolder;
import app.databinding.FavoriteListingsListFragmentBinding;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.request.LimitOffsetRequestParams;
import app.navigation.FavoriteListingsScreen;
import app.paging.LoadState;
import app.paging.PagingConfig;
import app.ui.base.BaseFragment;
import app.favorites.pager.viewmodel.FavoriteListingsScrollListener;
import app.favorites.pager.viewmodel.FavoriteListingsViewModel;
import app.favorites.pager.viewmodel.WideBannerAdList;
import app.favorites.pager.viewmodel.grid.GridSpanSizeLookup;
import app.listings.list.ListingsAdapter;
import app.listings.paged.ListingFilterState;
import app.util.text.StringUtils;

public abstract class FavoriteListingsListFragmentAbstract extends BaseFragment {
    public FavoriteListingsListFragmentBinding binding;

    /**
     * Created once per fragment and kept across view re-creation. The adapter registers ads in it,
     * and onDestroyView releases them.
     */
    public final AdsHolder adsHolder = new AdsHolder();

    /**
     * Assigned in onActivityCreated; activate skips the refresh while it is still null.
     */
    public FavoriteListingsViewModel favoritesViewModel;

    /**
     * When the base class does not consume the activation, the favorites data is invalidated so a
     * return to this tab reloads it; the method then returns false.
     */
    @Override public boolean activate() {
        if (super.activate()) {
            return true;
        }

        if (favoritesViewModel != null) {
            favoritesViewModel.invalidate();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The factory comes from the grid subclass, so this cast throws ClassCastException for any
        // other subclass.
        favoritesViewModel = new ViewModelProvider(this, ((FavoriteListingsGridListFragment) this).listViewModelFactory).get(FavoriteListingsViewModel.class);
        // A retained view model already holds a page list after re-creation, so ad configs are
        // reset and loading started only on the first creation.
        if (favoritesViewModel.pagedList.getValue() == null) {
            favoritesViewModel.adConfigs.clear();
            favoritesViewModel.adConfigs.addAll(new WideBannerAdList(this));
            favoritesViewModel.load(new PagingConfig(120, 60));
        }

        ListingsAdapter adapter = new ListingsAdapter(adsHolder);
        adapter.clickListener = (listing, position) -> {
            if (listing != null) {
                // Opens the clicked favorite in the paged list screen with a back arrow and no bottom bar.
                ListingFilterState filterState = new ListingFilterState();
                filterState.enabled = true;
                filterState.loaded = false;
                filterState.refreshing = false;
                LimitOffsetRequestParams.Builder builder = new LimitOffsetRequestParams.Builder();
                // The clicked listing's index in the response becomes the offset of the paged
                // screen's request.
                builder.offset = listing.indexInResponse;
                LimitOffsetRequestParams requestParams = builder.build();
                favoritesViewModel.dispatcher.navigateTo(new FavoriteListingsScreen(requestParams, filterState));
            }
        };

        RecyclerView recyclerView = binding.list;
        // The scroll listener receives this fragment.
        recyclerView.addOnScrollListener(new FavoriteListingsScrollListener(FavoriteListingsListFragmentAbstract.this));
        recyclerView.setHasFixedSize(true);

        FavoriteListingsGridListFragment gridListFragment = (FavoriteListingsGridListFragment) this;
        android.content.res.Configuration configuration = gridListFragment.getResources().getConfiguration();
        // Portrait gives 3 columns; any other orientation gives 6.
        int spanCount = configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT ? 3 : 6;

        Context context = gridListFragment.getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        // The lookup gets the adapter and span count so it can size each row within the grid's
        // columns.
        GridSpanSizeLookup listener = new GridSpanSizeLookup(gridListFragment, adapter, spanCount);
        layoutManager.setSpanSizeLookup(listener);
        recyclerView.setLayoutManager(layoutManager);

        // The empty panel stays hidden and the spinner shows until observeState
        // updates them.
        binding.emptyStatePanel.setVisibility(View.GONE);
        binding.loadingProgressBar.show();

        LiveData<PagedList<DiffItem<Listing>>> data = favoritesViewModel.pagedList;

        // Observing with the view lifecycle owner stops page-list updates once the view is
        // destroyed.
        data.observe(getViewLifecycleOwner(), adapter::submitList);

        LiveData<LoadState> networkState = favoritesViewModel.networkState;

        // The nulls leave out a network source, an error panel, a paging listener and one further
        // slot, so only the spinner, the empty panel and the adapter follow the load state.
        StringUtils.bindLoadState(networkState, getViewLifecycleOwner(), adapter, null, binding.loadingProgressBar, null, binding.emptyStatePanel, null);

        // The adapter is attached only after the layout manager and span lookup are in place.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = FavoriteListingsListFragmentAbstract.this.getArguments();
        // Reads the "ARG_REQUEST_PARAM" key, not the "request_params" key that the tab pager
        // screens use.
        if ((arguments != null ? (LimitOffsetRequestParams) arguments.getSerializable("ARG_REQUEST_PARAM") : null) == null) {
            throw new IllegalStateException("Request params can't be empty");
        }

        binding = FavoriteListingsListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Detaching the adapter lets the list drop its item views. releaseAll then frees what
            // was registered in adsHolder.
            binding.list.setAdapter(null);
        }
        // Runs even when binding is null, so the holder is emptied on every view teardown.
        adsHolder.releaseAll();
    }
}
