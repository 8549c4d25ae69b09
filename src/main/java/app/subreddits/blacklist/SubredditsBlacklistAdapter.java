/*
 * Paged RecyclerView adapter for the blacklist screen. Submitted PagedLists of DiffItem<Subreddit>
 * are diffed with a CompositeDiffCallback that wraps SubredditDiffCallback. View type 1 builds a
 * BlacklistItemView that gets the shared listener, and binding fills it from the item's subreddit.
 * The RecyclerView captured on attach is used to jump back to the top after each submitted list.
 * Recycling clears per-row state so rows keep no stale subreddits or ads.
 */
package app.subreddits.blacklist;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;

import ads.view.AdContainer;
import ads.view.AdViewHolder;
import app.ads.model.AdUnit;
import app.diff.CompositeDiffCallback;
import app.diff.item.DiffItem;
import app.subreddit.diff.SubredditDiffCallback;
import app.subreddit.Subreddit;
import app.ui.base.BaseListAdapter;
import ui.list.preload.AdapterChangeObserver;
import app.core.ui.widget.ErrorStateView;

import java.util.concurrent.TimeUnit;

public class SubredditsBlacklistAdapter extends BaseListAdapter<DiffItem<Subreddit>> {

    public final BlacklistListener listener;
    /**
     * Set in onAttachedToRecyclerView. It stays null before attachment, and while it is null the
     * scroll-to-top step is skipped.
     */
    public RecyclerView recyclerView;
    public AdapterChangeObserver helper = new AdapterChangeObserver();

    public SubredditsBlacklistAdapter(@NonNull BlacklistListener listener) {
        super(new CompositeDiffCallback<>(new SubredditDiffCallback()));
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row then holds no reference to a subreddit it no longer shows until bind runs
        // again.
        if (holder instanceof SubredditViewHolder)
            ((BlacklistItemView) holder.itemView).subreddit = null;

        if (holder instanceof AdViewHolder)
            ((AdContainer) holder.itemView).removeAd();
    }

    @Override
    public void submitList(@Nullable PagedList<DiffItem<Subreddit>> pagedList) {
        // Return to the top once the adapter reports the new content.
        helper.observeAdapter(this).subscribe(() -> {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }, error -> {
            Log.e("SBListAdapter", error.toString(), error);
        });
        super.submitList(pagedList);
        // Passes a 2000 ms window to the observer after the list has been handed over.
        helper.debounceChanges(2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isFullSpanItem(int position) {
        // Items that carry a key span the full row width; that key is the AdUnit read in
        // bindItemViewHolder. Null paging placeholders do not span.
        DiffItem<Subreddit> item = getItem(position);
        return item != null && item.hasKey();
    }

    @Override
    public void setupErrorView(ErrorStateView errorView) {
        errorView.setBtnText(R.string.top_subreddits_list_try_again);
        errorView.setErrorMsg(R.string.top_subreddits_list_cant_load_list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 is built here; any other type throws IllegalArgumentException.
        switch (viewType) {
            case 1:
                BlacklistItemView view = new BlacklistItemView(parent.getContext());
                view.listener = listener;
                return new SubredditViewHolder(view);

            default:
                throw new IllegalArgumentException("View type is not allowed: " + viewType);
        }
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiffItem<Subreddit> item = getItem(position);
        if (holder instanceof SubredditViewHolder && item != null) {
            SubredditViewHolder viewHolder = (SubredditViewHolder) holder;
            Subreddit subreddit = item.item;
            // A null item or null subreddit leaves the row unbound, and it keeps its previous
            // text.
            if (subreddit != null)
                ((BlacklistItemView) viewHolder.itemView).bind(subreddit);

        }

        if (holder instanceof AdViewHolder && item != null) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            AdUnit adUnit = item.key;

            if (adUnit != null)
                ((AdContainer) viewHolder.itemView).loadAd(adUnit, position);
        }
    }

    public class SubredditViewHolder extends RecyclerView.ViewHolder {

        public SubredditViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
