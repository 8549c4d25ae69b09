/*
 * Paged adapter for the search results. Each entry is either a subreddit, shown as a
 * TopSubredditsView with its own horizontal list of listings, or an ad unit, shown in an
 * AdContainer. Binding a new subreddit resets its inner list to placeholder tiles and starts
 * loading its listings; every bind highlights the query inside the name. setQuery rebinds all rows
 * when the query changes. submitListWithScroll can scroll back to the top after an adapter change,
 * and recycling cancels a row's load and detaches its inner adapter or removes its ad.
 */
package app.search.ui.list;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.model.AdUnit;
import app.binding.AppExecutors;
import app.databinding.TopSubredditListItemViewBinding;
import app.diff.CompositeDiffCallback;
import app.diff.item.DiffItem;
import app.listings.diff.ListingsListDiffCallback;
import app.paging.listings.ListingsRepository;
import app.subreddit.diff.SubredditDiffCallback;
import app.subreddit.Subreddit;
import app.ui.base.BaseListAdapter;
import app.core.ui.widget.ErrorStateView;

import ads.AdsHolder;
import ads.view.AdContainer;
import ads.view.AdViewHolder;

import com.elrarix.R;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.list.preload.AdapterChangeObserver;

public class TopSubredditListAdapter extends BaseListAdapter<DiffItem<Subreddit>> {
    public final ItemClickListener listener;
    public final ListingsRepository repository;

    public String query;

    /**
     * Recycler width, set by AdapterAttachListener before the adapter is attached and handed to
     * each row created afterwards; until then it is 0.
     */
    public int width;

    /**
     * Taken on attachment and used only to scroll back to the top after a new list is submitted.
     */
    public RecyclerView recyclerView;

    public final AdsHolder adsHolder;

    public AdapterChangeObserver handler = new AdapterChangeObserver();

    public TopSubredditListAdapter(@NonNull final ListingsRepository repository,
                                   @NonNull final ItemClickListener listener,
                                   @NonNull final AdsHolder adsHolder) {
        super(new CompositeDiffCallback<>(new SubredditDiffCallback()));
        this.repository = repository;
        this.listener = listener;
        this.adsHolder = adsHolder;
    }

    @Override
    public boolean isFullSpanItem(int position) {
        DiffItem<Subreddit> item = getItem(position);
        // Entries for which hasKey is true, the ad units, span the full width.
        return item != null && item.hasKey();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SubredditViewHolder) {
            TopSubredditsView view = (TopSubredditsView) ((SubredditViewHolder) holder).itemView;
            Disposable cs = view.loadingSubscription;
            // Cancels the row's pending listings load before the view is reused.
            if (cs != null && !cs.isDisposed()) view.loadingSubscription.dispose();
            TopSubredditListItemViewBinding binding = view.binding;
            if (binding != null) {
                view.adapter = null;
                binding.horizontalList.setAdapter(null);
                // Clearing subreddit makes the next bind treat the row as new and rebuild its
                // inner list.
                view.subreddit = null;
            }
        }
        if (holder instanceof AdViewHolder) {
            AdContainer item = (AdContainer) ((AdViewHolder) holder).itemView;
            item.removeAd();
        }
    }

    public void submitListWithScroll(@Nullable PagedList<DiffItem<Subreddit>> pagedList, boolean scroll) {
        if (scroll) {
            // The scroll waits for the handler to report an adapter change, so it follows the new
            // list instead of running before it is applied. Errors are only logged.
            handler.observeAdapter(this).subscribe(() -> {
                if (recyclerView != null) recyclerView.scrollToPosition(0);
            }, (e) -> Log.e("TopSubredditListAdapter", e.toString(), e));
        }
        super.submitList(pagedList);
        handler.debounceChanges(2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setupErrorView(ErrorStateView view) {
        view.setBtnText(R.string.top_subreddits_list_try_again);
        view.setErrorMsg(R.string.top_subreddits_list_cant_load_list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        switch (viewType) {
            case 1:
                itemView = new TopSubredditsView(parent.getContext());
                ((TopSubredditsView)itemView).setRepository(repository);
                ((TopSubredditsView)itemView).listener = this.listener;
                ((TopSubredditsView)itemView).setWidth(width);
                holder = new SubredditViewHolder(itemView);
                break;

            case 2:
                itemView = new AdContainer(parent.getContext(), adsHolder);
                holder = new AdViewHolder(itemView);
                break;

            default:
                throw new IllegalArgumentException("View type is not allowed: " + viewType);
        }
        return holder;
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiffItem<Subreddit> diffItem = getItem(position);
        // Unloaded placeholders in the paged list bind nothing.
        if (diffItem == null) return;
        if (holder instanceof SubredditViewHolder && diffItem.item != null) {
            TopSubredditsView view = (TopSubredditsView) ((SubredditViewHolder) holder).itemView;
            Subreddit subreddit = diffItem.item;
            final String queryText = this.query != null ? this.query : "";
            Subreddit current = view.subreddit;
            // Only a new subreddit, compared by name, resets the inner list and reloads it.
            // Rebinding the same subreddit, for example after setQuery, only refreshes the
            // highlight and the favourite button.
            if (current == null || !current.name.equals(subreddit.name)) {
                view.subreddit = subreddit;
                // Placeholder rows shown until the listings arrive
                List list = Collections.nCopies(view.columnCount, null);
                // nCopies holds columnCount nulls, so the empty state shows only for a column
                // count of 0. Otherwise the nulls render as loading tiles in ResultsAdapter.
                if (list.size() <= 0) {
                    AppExecutors.getMainThread().execute(() -> view.showLoading());
                }
                ResultsAdapter adapter = view.adapter;
                if (adapter == null) {
                    // The first bind creates the inner adapter. Later binds diff the old listings
                    // against the placeholders here, with move detection off, and apply the diff
                    // on the main thread.
                    AppExecutors.getMainThread().execute(() -> view.setupAdapter(list));
                } else {
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                            new ListingsListDiffCallback(adapter.items, list), false);
                    AppExecutors.getMainThread().execute(() -> adapter.submitDiff(list, result));
                }
                if (list.size() > 0) {
                    AppExecutors.getMainThread().execute(() -> view.showList());
                }
                // Starts the row's listings load once the placeholder updates are queued.
                view.loadSubreddit(subreddit);
            }
            String subredditName = subreddit.name;
            int colour = ContextCompat.getColor(view.getContext(), R.color.subreddit_list_highlight_color);
            // Rows bound before the query arrives match an empty one. The match ignores case: query
            // "cat" in "Catnip" highlights characters 0 to 3.
            int index = subredditName.toLowerCase().indexOf(queryText.toLowerCase());

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(subredditName);
            // An empty query would produce a zero-length span, and a query with no match gives -1,
            // so both leave the name without a highlight.
            if (index >= 0 && queryText.length() > 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(colour);
                ssb.setSpan(span, index, index + queryText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            view.binding.emptyListMsg.setText(ssb);

            // The favourite state chooses both the icon and its tint.
            view.binding.addToFavoritesBtn.setImageResource(subreddit.isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
            view.binding.addToFavoritesBtn.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), subreddit.isFavorite ? R.color.subreddit_btn_ic_highlited_tint : R.color.subreddit_btn_ic_tint)));
        }

        // Ad entries load their unit into the container, which is also given the adapter position.
        if (holder instanceof AdViewHolder && diffItem.key != null) {
            AdContainer item = (AdContainer) ((AdViewHolder) holder).itemView;
            final AdUnit ad = diffItem.key;
            item.loadAd(ad, position);
        }
    }

    public void setQuery(String query) {
        // Returns when the query is unchanged, including when both are null. Example: null then
        // "cat" rebinds, "cat" then "cat" does not, and "cat" then null rebinds.
        if (this.query != null || query == null) {
            if (this.query == null || this.query.equals(query)) return;
        }
        this.query = query;
        // Every row is rebound, with the query as the change payload, so each name's highlight
        // follows the new query.
        this.notifyItemRangeChanged(0, getItemCount(), query);
    }

    public class SubredditViewHolder extends RecyclerView.ViewHolder {
        public SubredditViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
