/*
 * Shows a paged set of listings in a grid and opens a follow-up listings screen when an item is
 * tapped. onCreateView checks the request argument and inflates the binding. onActivityCreated
 * runs after it: it obtains the view model, starts loading only once per view model, wires the
 * adapter, grid layout and load-state panels, and only then attaches the adapter. onDestroyView
 * detaches the adapter and releases held ads. activate retries loading whenever the base class
 * does not handle the call itself.
 */
package com.elrarix.ui.listings.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkLiveData;
import ads.AdsHolder;
import app.databinding.ListingsListFragmentBinding;
import app.listings.ListingsRequestParams;
import app.navigation.ListingsListScreen;
import app.paging.PagingConfig;
import app.ui.base.BaseFragment;
import app.listings.list.AdUnitList;
import app.listings.list.ListingsAdapter;
import app.listings.list.ListingsListViewModel;
import app.listings.list.PagingScrollListener;
import app.listings.grid.adapter.GridSpanSizeLookup;
import app.listings.paged.ListingFilterState;

import app.util.text.StringUtils;

import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import ru.terrakok.cicerone.Router;

/**
 * Base fragment showing listings in a grid
 */
public abstract class ListingsListFragmentAbstract extends BaseFragment {

    /**
     * Created in onActivityCreated and null before that, which activate checks.
     */
    public ListingsListViewModel viewModel;

    public NetworkLiveData networkState;
    /**
     * Final, so one holder serves this fragment object across view recreations; passed to the
     * adapter and released in onDestroyView.
     */
    public final AdsHolder adsHolder = new AdsHolder();
    public ListingsListFragmentBinding binding;

    @Override
    public boolean activate() {
        // When the base class reports the call as handled, no retry happens.
        if (super.activate()) return true;

        if (viewModel != null) viewModel.retry();

        return false;
    }

    @Nullable
    public ListingsRequestParams getRequestParams() {
        Bundle arguments = this.getArguments();

        if (arguments != null) {
            // onCreateView throws IllegalStateException when this returns null.
            return (ListingsRequestParams) arguments.getSerializable("ARG_REQUEST_PARAM");
        } else return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListingsGridListFragment fragment;

        // The factory lives on the ListingsGridListFragment subclass, so this cast throws
        // ClassCastException for any other subclass. The cast reference is reused below for
        // resources and context. Scoping to this fragment returns the same view model after view
        // recreation.
        viewModel = new ViewModelProvider(this, (fragment = (ListingsGridListFragment) this).listViewModelFactory)
                             .get(ListingsListViewModel.class);

        // A retained view model that already has a list keeps it, so ad units and paging are set
        // up only on first creation.
        if (viewModel.pagedList.getValue() == null) {
            // prepare data set
            AdUnitList adUnits = new AdUnitList(this);
            // Clearing before adding keeps an earlier set of units out of the banner list.
            viewModel.banners.clear();
            viewModel.banners.addAll(adUnits);
            viewModel.loadPagedList(new PagingConfig(60, 30));
        }

        final ListingsAdapter adapter = new ListingsAdapter(adsHolder);
        // opens the listings that follow the clicked item
        adapter.clickListener = (tag, position) -> {
            // Items with a null tag ignore the click.
            if (tag != null) {
                Router router = viewModel.router;

                ListingsRequestParams params = viewModel.listingParams;
                // The new request copies the owner id, owner type, list type and sort from the
                // current params. It starts after the tapped item's tag and both reads and writes
                // the cache.
                ListingsRequestParams.Builder builder =
                        ListingsRequestParams.builder(params.ownerId, params.ownerType, params.listType);
                builder.after = tag;
                builder.sort = viewModel.listingParams.sort;
                builder.useCache = true;
                builder.saveCache = true;

                ListingsRequestParams request = builder.build();

                // The next screen gets a state with refreshing and enabled on and loaded off.
                ListingFilterState filterState = new ListingFilterState();
                filterState.refreshing = true;
                filterState.loaded = false;
                filterState.enabled = true;

                router.navigateTo(new ListingsListScreen(request, filterState));
            }
        };

        RecyclerView recyclerView = binding.list;
        recyclerView.addOnScrollListener(new PagingScrollListener(this));
        recyclerView.setHasFixedSize(true);

        // Three columns in portrait and six in any other orientation. The same count goes to the
        // span lookup so its sizes agree with the manager.
        int spanCount =
                fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 :
                6;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(fragment, adapter, spanCount));
        recyclerView.setLayoutManager(gridLayoutManager);

        // Both panels start hidden with the progress bar shown, until the load-state binding
        // updates them.
        binding.loadingErrorPanel.setVisibility(View.GONE);
        binding.emptyStatePanel.setVisibility(View.GONE);
        binding.loadingProgressBar.show();

        viewModel.pagedList.observe(this.getViewLifecycleOwner(), adapter::submitList);
        StringUtils.bindLoadState(viewModel.initialState, this.getViewLifecycleOwner(), adapter, this.networkState,
                binding.loadingProgressBar,
                binding.loadingErrorPanel, binding.emptyStatePanel, null);

        // Set last, after the layout manager and observers are in place.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (getRequestParams() == null) {
            throw new IllegalStateException("Request params can't be empty");
        }

        binding = ListingsListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Dropping the adapter lets the list release it; binding is null only if onCreateView
            // never inflated it.
            binding.list.setAdapter(null); // cleanup
        }

        adsHolder.releaseAll();
    }

}
