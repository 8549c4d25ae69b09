/*
 * Runs the search screen: the search bar sends queries to a SearchViewModel, whose paged list of
 * subreddit rows reaches a vertical list through a TopSubredditListAdapter, with banner ads kept
 * in adsHolder. onCreateView has to run before onActivityCreated, because the latter reads the
 * binding, including the bar's current query for the first search. Row callbacks come back through
 * ItemClickListener to open a subreddit, toggle a favourite or open a row's posts. When the screen
 * is activated it reloads the visible rows and invalidates the view model. A back press first
 * scrolls to the top, then clears the bar.
 */
package com.elrarix.ui.search;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.elrarix.ui.view.SearchBarView;

import app.util.KeyboardUtils;
import ads.AdsHolder;
import app.databinding.SearchFragmentBinding;
import app.paging.listings.ListingsRepository;
import app.ui.base.BaseFragment;
import ui.list.preload.SpacingDecoration;
import app.search.ui.AdapterAttachListener;
import app.search.ui.BannerAdList;
import app.search.ui.FirstVisibleKeyScrollListener;
import app.search.ui.SearchViewModel;
import app.search.ui.list.ItemClickListener;
import app.search.ui.list.TopSubredditListAdapter;
import app.search.ui.list.TopSubredditsView;

import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.paged.ListingFilterState;
import app.navigation.ListingsListScreen;
import app.navigation.SubredditScreen;
import app.subreddit.Subreddit;

import androidx.paging.PagedList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.terrakok.cicerone.Router;

public class SearchFragment extends BaseFragment implements ItemClickListener {
    public ListingsRepository searchRepo;
    public Router router;

    public SearchFragmentBinding binding;
    public SearchViewModel searchViewModel;
    public final AdsHolder adsHolder = new AdsHolder();
    public ItemClickListener itemListener = this;

    /**
     * Does nothing until the view model exists. Otherwise it either writes the dev_mode_enabled
     * preference or runs a search and logs a "search" event. The command match is exact and
     * case-sensitive, so any other spelling goes through as an ordinary search.
     */
    public void submitSearch(@NonNull String query) {
        if (searchViewModel == null){
            return;
        }
        // Typing one of these commands toggles developer mode instead of searching
        boolean devModeCommand;
        if (!query.equals("enable developer mode") && !query.equals("disable developer mode")) {
            devModeCommand = false;
        } else {
            SharedPreferences.Editor editor = searchViewModel.settings.prefs.edit();
            editor.putBoolean("dev_mode_enabled", query.equals("enable developer mode"));
            editor.apply();
            devModeCommand = true;
        }
        if (devModeCommand){
            // After a command the bar is closed and the view model searches with null, so the
            // command text is never sent as a query.
            binding.searchBar.handleCloseClick();
            searchViewModel.search(null);
            return;
        }
        // The search gets the query as typed; only the logged term is trimmed. A blank query such
        // as "   " is therefore searched but not logged.
        searchViewModel.search(query);
        Context context = requireContext();
        query = query.trim();
        if (!app.util.text.StringUtils.isEmpty(query)){
            Bundle params = new Bundle();
            params.putString("search_term", query);
            app.util.text.StringUtils.logEvent(context, "search", params);
        }
    }

    /**
     * Returns true when it consumed the press, in two stages. First, a list scrolled past its
     * first row is smooth-scrolled to the top. Then, a focused or non-empty search bar is closed.
     * Only when neither applies does the press fall through with false.
     */
    @Override
    public boolean onBackPressed() {
        if (binding != null && binding.list != null && binding.list.getLayoutManager() != null){
            // The cast relies on onActivityCreated having installed a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
            final int firstVisibleViewPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleViewPosition > 0){
                binding.list.smoothScrollToPosition(0);
                return true;
            }
            SearchBarView searchBar = binding.searchBar;
            if (searchBar.binding.queryEditText.isFocused()
                    || !app.util.text.StringUtils.isEmpty(searchBar.binding.queryEditText.getText().toString())){
                binding.searchBar.handleCloseClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean deactivate() {
        if (super.deactivate()) {
            return true;
        }
        if (binding != null){
            binding.searchBar.hideKeyboard();
        }
        return false;
    }

    /**
     * When the base class does not consume the call, each visible row view reloads the subreddit
     * it already holds. The view model is then invalidated so the paged list is rebuilt.
     */
    @Override
    public boolean activate() {
        if (super.activate()) {
            return true;
        }
        if (binding != null && binding.list != null && binding.list.getAdapter() != null){
            // Only children currently attached to the list are visited; rows that are off screen
            // are not touched here.
            for (int i = 0, l = binding.list.getChildCount(); i < l; i++){
                View child = binding.list.getChildAt(i);
                RecyclerView.ViewHolder holder = binding.list.getChildViewHolder(child);
                if (holder instanceof TopSubredditListAdapter.SubredditViewHolder){
                    ((TopSubredditsView)((TopSubredditListAdapter.SubredditViewHolder) holder).itemView).loadSubreddit(((TopSubredditsView)((TopSubredditListAdapter.SubredditViewHolder) holder).itemView).subreddit);
                }
            }
        }
        if (searchViewModel != null){
            searchViewModel.invalidate();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        // A null paged list means this view model has not searched yet, so the ad blocks and the
        // first search are set up once. When a retained view model already has a list, both are
        // skipped.
        if (searchViewModel.pagedList.getValue() == null) {
            BannerAdList adList = new BannerAdList(this);
            // Clearing first makes adBlocks hold only this BannerAdList's entries, even if earlier
            // ones were left in it.
            searchViewModel.adBlocks.clear();
            searchViewModel.adBlocks.addAll(adList);
            searchViewModel.search(binding.searchBar.getQuery());
        }
        // A new adapter is built for each view, while the view model and its data outlive it.
        TopSubredditListAdapter adapter = new TopSubredditListAdapter(searchRepo, itemListener, adsHolder);
        final RecyclerView list = binding.list;
        // Any touch hides the keyboard, and returning false lets the list still handle the touch
        // and scroll.
        list.setOnTouchListener((view, event) -> {
            KeyboardUtils.hideKeyboard(requireContext(), view);
            return false;
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(
                new SpacingDecoration(
                        (int) getResources().getDimension(R.dimen.search_list_item_margin_top),
                        (int) getResources().getDimension(R.dimen.search_list_item_margin_middle),
                        (int) getResources().getDimension(R.dimen.search_list_item_margin_bottom)
                )
        );
        list.addOnScrollListener(new FirstVisibleKeyScrollListener(this, layoutManager));
        // The panel starts hidden until the first list arrives.
        binding.emptyStatePanel.setVisibility(View.GONE);
        // For each emitted list, the panel is shown when the list is null or has size 0 and hidden
        // when it has one or more rows.
        searchViewModel.pagedList.observe(getViewLifecycleOwner(), itemPagedList -> {
            // The scroll flag is the negation of isInvalidated, so a reload triggered through
            // invalidate() is submitted with false.
            adapter.submitListWithScroll(itemPagedList, !searchViewModel.isInvalidated);
            if (itemPagedList != null && itemPagedList.size() > 0){
                binding.emptyStatePanel.setVisibility(View.GONE);
            } else {
                binding.emptyStatePanel.setVisibility(View.VISIBLE);
            }
        });
        searchViewModel.queryLiveData.observe(getViewLifecycleOwner(), adapter::setQuery);
        list.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterAttachListener(this, list, adapter));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The router field goes to the bottom navigation here, so it has to be assigned before the
        // view is created.
        binding = SearchFragmentBinding.inflate(inflater, container, false);
        binding.searchBar.setSearchListener(this::submitSearch);
        binding.bottomNav.setRouter(router);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Detaching the adapter drops its references to the old views before the ads
            // are released.
            binding.list.setAdapter(null);
        }
        // The ads are released on every view destruction, whether or not a binding exists.
        adsHolder.releaseAll();
    }

    @Override
    public void openSubreddit(Subreddit subreddit) {
        router.navigateTo(new SubredditScreen(subreddit));
    }

    /**
     * Adds the subreddit to the favourites, or removes it when it is one, then reloads the list so
     * the rows show the stored state.
     */
    @Override
    public void addToFavorites(Subreddit subreddit) {
        if (searchViewModel == null) {
            return;
        }
        // The toggle's boolean result is not used; any success just invalidates the list, and
        // failures are logged with the subreddit.
        searchViewModel.disposables.add(searchViewModel.repository.toggleFavorite(subreddit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isFavorite -> searchViewModel.invalidate(),
                        error -> SearchViewModel.logFavoriteError(subreddit, error)));
    }

    /**
     * Opens the posts of the row the listing belongs to, starting at the listing. A row's listings
     * carry the cache key of the row's request as their requestId.
     */
    @Override
    public void onItemClick(Listing listing) {
        // Returns without navigating when there is no listing, no view model or no list yet.
        PagedList<DiffItem<Subreddit>> rows = searchViewModel != null ? searchViewModel.pagedList.getValue() : null;
        if (listing == null || rows == null) {
            return;
        }
        // Rows are matched by rebuilding each row's request with TopSubredditsView.createQuery and
        // comparing its cache key with listing.requestId. The first match wins, and when nothing
        // matches the click does nothing. Null entries, such as paging placeholders, are skipped.
        for (DiffItem<Subreddit> row : rows) {
            if (row == null || row.item == null) {
                continue;
            }
            ListingsRequestParams.Builder builder = TopSubredditsView.createQuery(row.item.name);
            if (builder.build().getCacheKey().equals(listing.requestId)) {
                // The same builder is built a second time with after set, so the navigated request
                // differs from the matched one only by that cursor; the screen opens with
                // refreshing and enabled filter state.
                builder.after = listing;
                ListingFilterState filterState = new ListingFilterState();
                filterState.refreshing = true;
                filterState.enabled = true;
                router.navigateTo(new ListingsListScreen(builder.build(), filterState));
                return;
            }
        }
    }
}
