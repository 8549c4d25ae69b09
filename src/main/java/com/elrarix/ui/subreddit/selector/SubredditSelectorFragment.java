/*
 * Lets the user search subreddits and hands the one tapped back to whichever screen opened it. Two
 * arguments shape its behavior: a request id and an external-search flag. Each changed query
 * builds a new Filter, a search-kind filter when the search is external and a different one
 * otherwise, and posts a fresh listing into resultLiveData; the adapter shows its paged list while
 * bindLoadState drives the progress, error and empty views. A tap posts a SubredditEntry tagged
 * with the request id into the base view model's valueStore.entries and then exits through the
 * router, so a caller sees the result only by observing that stream and matching the id.
 */
package com.elrarix.ui.subreddit.selector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;

import app.util.KeyboardUtils;
import app.network.NetworkLiveData;
import app.data.subreddit.model.SubredditData;
import app.databinding.SubredditSelectorFragmentBinding;
import app.navigation.ScreenFragment;
import app.paging.PagingConfig;
import app.data.subreddit.Filter;
import app.ui.base.BaseFragment;
import app.subreddit.list.SubredditEntry;
import app.subreddit.list.SubredditListAdapter;
import app.subreddit.list.SubredditViewModel;
import app.util.text.StringUtils;

import java.util.Collections;

public class SubredditSelectorFragment extends BaseFragment implements ScreenFragment {
    public SubredditSelectorFragmentBinding binding;
    public NetworkLiveData networkState;
    public SubredditViewModel subredditViewModel;
    public SubredditListAdapter subredditAdapter;

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subredditViewModel = new ViewModelProvider(this, viewModelFactory).get(SubredditViewModel.class);

        // A null paged list means no search has run for this view model yet, so a retained view
        // model keeps its results across view re-creation. External searches start with focus in
        // the search box and no listing; otherwise a listing is loaded at once for whatever query
        // the box already holds.
        if (subredditViewModel.pagedListLiveData.getValue() == null) {
            boolean isExternal = false;
            Bundle args = getArguments();
            if (args != null) {
                isExternal = args.getBoolean("ARG_IS_EXTERNAL_SEARCH", false);
            }

            if (isExternal) {
                // For an external search, request focus
                binding.searchView.requestFocus();
            } else
                onSearchQueryChanged(binding.searchView.getQuery());
        }

        subredditAdapter = new SubredditListAdapter(subreddit -> {
            // The request id falls back to -1 when arguments or the key are absent. postValue
            // delivers the entry to observers on the main thread later, after exit() has already
            // been requested.
            viewModel.valueStore.entries.postValue(new SubredditEntry(getArguments() != null ? getArguments().getInt("ARG_REQUEST_ID", -1) : -1, subreddit));
            // Close the selector screen
            subredditViewModel.router.exit();
        });

        RecyclerView recyclerView = binding.list;
        // Returning false leaves the touch to the RecyclerView for scrolling and taps; the
        // listener only hides the keyboard along the way.
        recyclerView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideKeyboard(requireContext(), v);
            return false;
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Every state view starts hidden; from here on bindLoadState decides which one
        // stateLiveData calls for.
        binding.loadingErrorPanel.setVisibility(View.GONE);
        binding.emptyStatePanel.setVisibility(View.GONE);
        binding.loadingProgressBar.hide();

        // The flag passed is the inverse of isRefreshing: false for lists produced by an activate
        // refresh and true after a new search, where onSearchQueryChanged clears the flag.
        subredditViewModel.pagedListLiveData.observe(getViewLifecycleOwner(), list -> subredditAdapter.submitWithScroll(list, !subredditViewModel.isRefreshing));
        StringUtils.bindLoadState(subredditViewModel.stateLiveData, getViewLifecycleOwner(), subredditAdapter, networkState, binding.loadingProgressBar, binding.loadingErrorPanel, binding.emptyStatePanel, null);

        recyclerView.setAdapter(subredditAdapter);
        binding.backArrow.setOnClickListener(v -> viewModel.close());
    }

    /**
     * Always returns false, so back presses are never consumed here.
     */
    @Override public boolean onBackPressed() {
        if (binding == null) {
        }
        return false;
    }

    /**
     * The search box keeps no keyboard open while another screen is active; this happens only when
     * the base class did not consume deactivation.
     */
    @Override public boolean deactivate() {
        if (super.deactivate()) {
            return true;
        }
        if (binding != null) {
            binding.searchView.hideKeyboard();
        }
        return false;
    }

    @Override public boolean activate() {
        if (super.activate()) {
            return true;
        }

        if (subredditViewModel != null) {
            // Refresh subreddits
            if (subredditViewModel.resultLiveData.getValue() != null) {
                // The flag is set before refresh so the lists this refresh produces are submitted
                // with the no-scroll setting.
                subredditViewModel.isRefreshing = true;
                subredditViewModel.resultLiveData.getValue().refresh();
            }
        }

        return false;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubredditSelectorFragmentBinding.inflate(inflater, container, false);
        binding.searchView.setCloseablePanel(false);
        binding.searchView.setHint(R.string.subreddit_selector_search_hint);
        // Every change in the search box lands in onSearchQueryChanged, which does nothing until
        // onActivityCreated has assigned subredditViewModel.
        binding.searchView.setSearchListener(this::onSearchQueryChanged);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.list.setAdapter(null);
        }
    }

    /**
     * Rebuilds the listing only for a new query. For example, typing "pics" while
     * currentFilter.query is already "pics" leaves the current listing and its state untouched.
     */
    public void onSearchQueryChanged(@NonNull String query) {
        if (subredditViewModel == null) {
            return;
        }

        boolean isExternal = false;
        Bundle args = getArguments();
        if (args != null) {
            isExternal = args.getBoolean("ARG_IS_EXTERNAL_SEARCH", false);
        }

        // Start a new search only when the query changed
        Filter filter = subredditViewModel.currentFilter;
        if (filter == null || !filter.query.equals(query)) {
            if (isExternal) {
                subredditViewModel.currentFilter = new Filter(0, query, SubredditData.SEARCH, 0, true);
            } else {
                subredditViewModel.currentFilter = new Filter(2, query, 1);
            }
            // A new search is not a refresh, so the next submitted list is allowed to scroll.
            subredditViewModel.isRefreshing = false;
            if (subredditViewModel.resultLiveData.getValue() != null) {
                // The previous listing gets retry() before the new listing replaces it.
                subredditViewModel.resultLiveData.getValue().retry();
            }
            // Posted rather than set, so observers of resultLiveData switch to the new listing
            // asynchronously on the main thread.
            subredditViewModel.resultLiveData.postValue(subredditViewModel.repository.createListing(subredditViewModel.currentFilter, new PagingConfig(60, 30), Collections.emptyList()));
        }
    }
}
