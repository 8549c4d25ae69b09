/*
 * Adapter for one horizontal row of listings. A null entry shows a loading tile, and any other
 * entry shows a SubredditItemView with a Glide-loaded thumbnail and a badge when the listing has a
 * stream. Items are replaced as a whole through submitDiff, which takes a diff computed by the
 * caller against the current items. An observer registered at construction scrolls back to the
 * first tile whenever items are inserted, using the layout manager taken when the adapter is
 * attached.
 */
package app.search.ui.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.Listing;

import app.util.text.StringUtils;

import com.elrarix.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public List<Listing> items;

    public ItemClickListener listener;

    /**
     * Stays null until the adapter is attached, and until then insertions do not scroll.
     */
    public RecyclerView.LayoutManager layoutManager;

    public ResultsAdapter(@NonNull final List<Listing> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * The diff must be computed from the items held before this call to the new list. Items are
     * swapped first so the notifications it dispatches see the new list's size.
     */
    public void submitDiff(final List<Listing> items, final DiffUtil.DiffResult diffResult) {
        this.items = items;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Listing item = items.get(position);
        // Type 1 is the loading tile and type 2 a listing; onCreateViewHolder accepts only these
        // two.
        return item == null ? 1 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            Listing linkView = items.get(position);
            SubredditItemView view = (SubredditItemView) ((ItemViewHolder) holder).itemView;
            view.subreddit = linkView;
            view.position = position;
            // A recycled row drops the ratio of the listing it showed before for the layout's square.
            ((ConstraintLayout.LayoutParams) view.binding.icon.getLayoutParams()).dimensionRatio = "1";
            // Example: a 640 by 480 preview gives the ratio "1.3333334"; a zero or missing width
            // or height leaves the square ratio.
            int height = linkView.thumbHeight;
            if (height > 0) {
                int width = linkView.thumbWidth;
                if (width > 0) {
                    // Keep the preview's aspect ratio
                    ((ConstraintLayout.LayoutParams) view.binding.icon.getLayoutParams()).dimensionRatio =
                            Float.toString((float) width / height);
                }
            }
            // Schedules every data binding expression to be re-evaluated against the updated
            // listing.
            view.binding.invalidateAll();
            String url = linkView.thumb;
            // Without a thumbnail URL, or with a context that isContextValid rejects, no request
            // starts and the shimmer keeps the visibility it had.
            if (!StringUtils.isEmpty(url) && StringUtils.isContextValid(view.getContext())) {
                view.binding.shimmerLayout.setVisibility(View.VISIBLE);
                // The placeholder is a solid colour, and RESOURCE caching keeps the decoded,
                // transformed image rather than the source data.
                RequestOptions options = new RequestOptions()
                        .placeholder(new ColorDrawable(ContextCompat.getColor(view.getContext(),
                                R.color.listing_list_item_image_placeholder_color))).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(view.getContext()).load(url).apply(options).listener(new ImageLoadListener(view))
                        .into(view.binding.icon);
            }
            // INVISIBLE keeps the badge's space, so tiles with and without a stream keep the same
            // layout.
            if (!StringUtils.isEmpty(linkView.stream)) {
                view.binding.badge.setVisibility(View.VISIBLE);
            } else {
                view.binding.badge.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new LoadingViewHolder(parent.getContext());
                break;

            case 2:
                // Each new tile gets the listener from the time the view holder is created;
                // changing the listener field later does not reach existing tiles.
                SubredditItemView itemView = new SubredditItemView(parent.getContext());
                itemView.setListener(listener);
                holder = new ItemViewHolder(itemView);
                break;

            default:
                throw new IllegalArgumentException("View type `" + viewType + "` is not allowed");
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull final RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemViewHolder) {
            SubredditItemView view = (SubredditItemView) ((ItemViewHolder) holder).itemView;
            if (view.binding != null) {
                // The recycled tile's image is cleared through StringUtils.clearImage, and this
                // step is skipped when the view has no binding.
                StringUtils.clearImage(view.getContext(), view.binding.icon);
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps a new LoadingItemView built with the parent's context.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull Context context) {
            super(new LoadingItemView(context));
        }
    }
}
