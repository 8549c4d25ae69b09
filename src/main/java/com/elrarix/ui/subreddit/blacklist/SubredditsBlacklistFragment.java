/*
 * Shows a paged list of blacklisted subreddits, with an empty-state panel, and adds subreddits
 * chosen on the selector screen. The add button opens the selector with a request id. The selector
 * posts a SubredditEntry carrying that id into the base view model's valueStore.entries, which
 * this fragment observes and turns into a setBlacklisted call. The listing is built once per view
 * model, so a re-created view reuses it, and activate refreshes it when the base class leaves
 * activation unhandled.
 */
package com.elrarix.ui.subreddit.blacklist;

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

import app.databinding.SubredditsBlacklistFragmentBinding;
import app.navigation.ScreenFragment;
import app.navigation.SubredditSelectorScreen;
import app.paging.PagingConfig;
import app.ui.base.BaseFragment;
import app.subreddits.blacklist.BlacklistFragmentRef;
import app.subreddits.blacklist.SubredditsBlacklistAdapter;
import app.subreddits.blacklist.SubredditsBlacklistViewModel;
import app.subreddit.list.SubredditEntry;

import java.util.Collections;

/**
 * Lists blacklisted subreddits. New entries are picked on the selector screen, and the result
 * returns through host.settings.entries tagged with the request id it sends to the selector.
 */
public class SubredditsBlacklistFragment extends BaseFragment implements ScreenFragment {

    public SubredditsBlacklistFragmentBinding binding;
    public SubredditsBlacklistViewModel viewModel;

    /**
     * Returns true when the base class consumed activation; otherwise it refreshes the current
     * listing, if one exists, and reports false so the caller knows nothing was consumed.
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
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SubredditsBlacklistViewModel.class);
        // A null list means no listing has been built for this view model yet; a view model kept
        // across view re-creation keeps its existing listing instead of starting over.
        if (viewModel.list.getValue() == null) {
            viewModel.pagingResult.setValue(viewModel.repository.createListing(viewModel.filter, new PagingConfig(60, 30), Collections.emptyList()));
        }

        SubredditsBlacklistAdapter adapter = new SubredditsBlacklistAdapter(new BlacklistFragmentRef(this));
        RecyclerView recyclerView = binding.list;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Hidden up front; from then on the observer below shows it whenever the submitted list is
        // null or has no items.
        binding.emptyStatePanel.setVisibility(View.GONE);
        viewModel.list.observe(getViewLifecycleOwner(), pagedList -> {
            adapter.submitList(pagedList);
            if (pagedList == null || pagedList.size() <= 0)
                binding.emptyStatePanel.setVisibility(View.VISIBLE);
            else
                binding.emptyStatePanel.setVisibility(View.GONE);

        });

        recyclerView.setAdapter(adapter);
        // super.viewModel is the base fragment's view model, not this screen's viewModel field.
        // Its entries stream can carry results for other requests, so only a SubredditEntry whose
        // key equals this screen's selector request id blacklists anything, and every other value
        // is ignored.
        super.viewModel.valueStore.entries.observe(getViewLifecycleOwner(), result -> {
            if (result instanceof SubredditEntry) {
                switch (result.key) {
                    case R.id.request_id_subreddit_selector_blacklist_sub:
                        viewModel.setBlacklisted(((SubredditEntry) result).value, true);
                        break;
                }
            }
        });

        binding.backButton.setOnClickListener(v -> super.viewModel.close());
        binding.addButton.setOnClickListener(v -> {
            // This request id must stay equal to the case matched in the entries observer, or
            // picked subreddits will never be blacklisted.
            viewModel.router.navigateTo(new SubredditSelectorScreen(R.id.request_id_subreddit_selector_blacklist_sub, false));
        });
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubredditsBlacklistFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Detaching the adapter drops the RecyclerView's hold on it when the view goes away
            // while the fragment itself lives on.
            binding.list.setAdapter(null);
        }
    }
}
