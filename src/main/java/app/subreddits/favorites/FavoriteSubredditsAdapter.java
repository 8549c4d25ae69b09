/*
 * Paged RecyclerView adapter for favorite subreddits that mixes subreddit rows with ad rows. View
 * type 1 builds a FavoriteSubredditItemView wired to the click listener, and type 2 builds an
 * AdContainer backed by adsHolder. Binding takes either the subreddit or the AdUnit key from each
 * DiffItem. After every submitted list the captured RecyclerView jumps back to position 0.
 * Recycling drops the row's subreddit or removes the loaded ad.
 */
package app.subreddits.favorites;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;

import app.common.util.DisplayUtils;
import ads.AdsHolder;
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

public class FavoriteSubredditsAdapter extends BaseListAdapter<DiffItem<Subreddit>> {

    public final FavoriteSubredditClickListener listener;
    public final AdsHolder adsHolder;

    /**
     * Captured in onAttachedToRecyclerView; while it is null the scroll-to-top step is skipped.
     */
    public RecyclerView recyclerView;
    public AdapterChangeObserver helper = new AdapterChangeObserver();

    public FavoriteSubredditsAdapter(@NonNull FavoriteSubredditClickListener listener, @NonNull AdsHolder adsHolder) {
        super(new CompositeDiffCallback<>(new SubredditDiffCallback()));
        this.listener = listener;
        this.adsHolder = adsHolder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the subreddit also makes the row's click handler ignore taps until the row is
        // bound again. Ad rows release their ad.
        if (holder instanceof FavoriteViewHolder)
            ((FavoriteSubredditItemView) holder.itemView).subreddit = null;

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
            Log.e("FSubredditsListAdapter", error.toString(), error);
        });
        super.submitList(pagedList);
        // Hands the observer a 2000 ms window once the list has been passed on.
        helper.debounceChanges(2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isFullSpanItem(int position) {
        DiffItem<Subreddit> item = getItem(position);
        // Keyed items, the ad rows, take the full span. Null placeholders return false.
        return item != null && item.hasKey();
    }

    @Override
    public void setupErrorView(ErrorStateView errorView) {
        errorView.setBtnText(R.string.top_subreddits_list_try_again);
        errorView.setErrorMsg(R.string.top_subreddits_list_cant_load_list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                FavoriteSubredditItemView view = new FavoriteSubredditItemView(parent.getContext());
                view.listener = listener;
                return new FavoriteViewHolder(view);

            case 2:
                AdContainer adContainer = new AdContainer(parent.getContext(), adsHolder);
                // dpToPx returns a float, and the cast truncates it, so 16.5 becomes 16.
                final int margin = (int) DisplayUtils.dpToPx(parent.getContext(), 8.0F);
                adContainer.setMargin(4, margin);
                return new AdViewHolder(adContainer);

            // Types other than 1 and 2 throw IllegalArgumentException.
            default:
                throw new IllegalArgumentException("View type is not allowed: " + viewType);
        }
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiffItem<Subreddit> item = getItem(position);
        if (holder instanceof FavoriteViewHolder && item != null) {
            FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
            Subreddit subreddit = item.item;
            // A null subreddit leaves the row unbound.
            if (subreddit != null)
                ((FavoriteSubredditItemView) viewHolder.itemView).bind(subreddit);

        }

        if (holder instanceof AdViewHolder && item != null) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            AdUnit adUnit = item.key;

            // loadAd gets the adapter position along with the unit. Rows without an AdUnit stay
            // empty.
            if (adUnit != null)
                ((AdContainer) viewHolder.itemView).loadAd(adUnit, position);
        }
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
