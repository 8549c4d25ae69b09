/*
 * Adapts a paged list of subreddit entries mixed with ad slots for a RecyclerView: entries
 * carrying a subreddit bind to SubredditItemView rows, and entries carrying a key fill ad
 * containers. submitWithScroll submits a page list and, on a reset with content, scrolls back to
 * the top when the adapter change observer emits. Recycled rows drop their subreddit or ad, and
 * the error row's texts come from the subreddit list strings.
 */
package app.subreddit.list;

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
import app.diff.CompositeDiffCallback;
import app.diff.item.DiffItem;
import app.subreddit.diff.SubredditDiffCallback;
import app.subreddit.Subreddit;
import app.ui.base.BaseListAdapter;
import ui.list.preload.AdapterChangeObserver;
import app.core.ui.widget.ErrorStateView;

import java.util.concurrent.TimeUnit;

public class SubredditListAdapter extends BaseListAdapter<DiffItem<Subreddit>> {

    public final SubredditClickListener listener;

    /**
     * Tracks adapter changes for submitWithScroll; its change stream drives the scroll to the top.
     */
    public AdapterChangeObserver scrollHelper;
    /**
     * Null until the adapter is attached, and the scroll step is skipped while it is null.
     */
    public RecyclerView recyclerView;

    public SubredditListAdapter(@NonNull SubredditClickListener listener) {
        super(new CompositeDiffCallback<>(new SubredditDiffCallback()));
        this.scrollHelper = new AdapterChangeObserver();
        this.listener = listener;
    }

    public void submitWithScroll(@Nullable PagedList<DiffItem<Subreddit>> list, boolean reset) {
        // A null or empty list is still submitted but never scrolls; only a reset with at least
        // one item subscribes.
        if (list != null && list.size() > 0) {
            if (reset) {
                scrollHelper.observeAdapter(this).subscribe(() -> {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }, throwable -> Log.e("SSListAdapter", throwable.toString(), throwable));
            }

        }
        super.submitList(list);
        // Called on every submit, whether or not it is a reset, with a 2000 ms window.
        scrollHelper.debounceChanges(2000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void setupErrorView(ErrorStateView errorView) {
        errorView.setBtnText(R.string.top_subreddits_list_try_again);
        errorView.setErrorMsg(R.string.top_subreddits_list_cant_load_list);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the subreddit reference from the row; the next bind sets it again.
        if (holder instanceof SubredditViewHolder) {
            ((SubredditItemView) ((SubredditViewHolder) holder).itemView).subreddit = null;
        }
        if (holder instanceof AdViewHolder) {
            ((AdContainer) ((AdViewHolder) holder).itemView).removeAd();
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1, the subreddit row, is built here; any other type reaching this method
        // throws, e.g. 2 gives "View type is not allowed: 2".
        switch (viewType) {
            case 1:
                SubredditItemView itemView = new SubredditItemView(parent.getContext());
                itemView.clickListener = listener;
                return new SubredditViewHolder(itemView);
            default:
                throw new IllegalArgumentException("View type is not allowed: " + viewType);
        }
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null item, such as a paged-list placeholder not loaded yet, leaves the holder showing
        // its previous content.
        DiffItem<Subreddit> item = getItem(position);

        if (holder instanceof SubredditViewHolder) {
            if (item != null && item.item != null) {
                ((SubredditItemView) ((SubredditViewHolder) holder).itemView).bind(item.item);
            }
        }

        if (holder instanceof AdViewHolder) {
            if (item != null && item.key != null) {
                ((AdContainer) ((AdViewHolder) holder).itemView).loadAd(item.key, position);
            }
        }
    }

    @Override
    public boolean isFullSpanItem(int position) {
        DiffItem<Subreddit> item = getItem(position);
        // Entries reporting a key span the full row; null placeholders never do.
        return item != null && item.hasKey();
    }

    /**
     * Holder type that marks subreddit rows for the instanceof checks in bind and recycle.
     */
    public class SubredditViewHolder extends RecyclerView.ViewHolder {
        public SubredditViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
