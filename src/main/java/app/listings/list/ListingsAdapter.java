/*
 * Adapter for a paged list of diff items that shows listing rows and ad slots. Items whose key is
 * set span the full row, and an ad holder loads the AdUnit found in that key. View type 1 builds a
 * listing row and type 2 an ad container backed by the shared ads holder. Binding loads thumbnails
 * through Glide, and recycling clears thumbnails and ads so reused views show no stale content.
 */
package app.listings.list;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsHolder;
import ads.view.AdContainer;
import ads.view.AdViewHolder;
import app.ads.model.AdUnit;
import app.diff.CompositeDiffCallback;
import app.diff.item.DiffItem;
import app.listings.diff.ListingsDiffCallback;
import app.listing.Listing;
import app.ui.base.BaseListAdapter;
import app.core.ui.widget.ErrorStateView;

import app.util.text.StringUtils;

import com.elrarix.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ListingsAdapter extends BaseListAdapter<DiffItem<Listing>>
    {
        /**
         * Shared with every ad container created in createItemViewHolder.
         */
        public final AdsHolder adsHolder;
        /**
         * Copied into each listing view when it is created, so it must be set before rows are
         * built; changing it later does not reach existing views.
         */
        public ListingItemView.OnItemClickListener clickListener;


        public ListingsAdapter(@NonNull AdsHolder adsHolder) {
            // Diffing goes through a composite callback that wraps the listing-specific one.
            super(new CompositeDiffCallback<>(new ListingsDiffCallback()));
            this.adsHolder = adsHolder;
        }


        @Override
        public boolean isFullSpanItem(int position) {
            final DiffItem<Listing> item = getItem(position);
            // A null item is never full span.
            return item != null && item.hasKey();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Recycle Listing ImageView
            final boolean isItemHolder = holder instanceof ListingViewHolder;
            if (isItemHolder) {
                final ListingItemView view = (ListingItemView) ((ListingViewHolder) holder).itemView;
                if (view.binding != null) {
                    // Clears the thumbnail and hides the video flag so a recycled row does not
                    // briefly show the previous listing.
                    StringUtils.clearImage(view.getContext(), view.binding.thumb);
                    view.binding.videoFlag.setVisibility(View.INVISIBLE);
                }
            }
            if (holder instanceof AdViewHolder) {
                final AdContainer view = (AdContainer) ((AdViewHolder) holder).itemView;
                // Drops the ad shown in the container before the holder is reused.
                view.removeAd();
            }
        }

        @Override
        public void setupErrorView(ErrorStateView errorView) {
            errorView.setBtnText(R.string.listing_list_try_again);
            errorView.setErrorMsg(R.string.listing_list_cant_load_list);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    final ListingItemView view = new ListingItemView(parent.getContext());
                    view.setListener(clickListener);
                    return new ListingViewHolder(view);
                case 2:
                    final AdContainer adView = new AdContainer(parent.getContext(), adsHolder);
                    // The 8dp offset is converted to pixels before it is handed to the container.
                    int paddingOffset = (int) app.common.util.DisplayUtils.dpToPx(parent.getContext(), 8f);
                    adView.setMargin(4, paddingOffset);
                    return new AdViewHolder(adView);
                default:
                    // Any view type other than 1 or 2 fails fast.
                    throw new IllegalArgumentException("View type is not allowed: " + viewType);
            }
        }

        @Override
        public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final DiffItem<Listing> diffItem = getItem(position);
            // Nothing is bound when getItem yields null for this position.
            if (diffItem == null) {return;}

            final boolean isItemHolder = holder instanceof ListingViewHolder;
            final Listing model = diffItem.item;
            if (isItemHolder && model != null) {
                final ListingItemView view = (ListingItemView) ((ListingViewHolder) holder).itemView;
                // Listing and position are stored on the view for its click handler to report.
                view.listing = model;
                view.position = position;
                // If Glide can use this view, load the thumbnail
                if (!StringUtils.isEmpty(model.thumb) && StringUtils
                    .isContextValid(view.getContext())) {
                    final RequestOptions opts = new RequestOptions()
                        .placeholder(new ColorDrawable(ContextCompat
                            .getColor(view.getContext(), R.color.listing_list_item_image_placeholder_color)))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(view.getContext())
                        .load(model.thumb)
                        .apply(opts)
                        .into(view.binding.thumb);
                }
                // The flag is set in both branches because views are reused across listings.
                if (model.isVideo()) {
                    view.binding.videoFlag.setVisibility(View.VISIBLE);
                } else {
                    view.binding.videoFlag.setVisibility(View.INVISIBLE);
                }
            }

            // Check if is AdMob Section
            if (holder instanceof AdViewHolder) {
                final AdContainer view = (AdContainer) ((AdViewHolder) holder).itemView;
                // For ad slots the diff item's key holds the ad unit; a null key leaves the
                // container without an ad.
                final AdUnit unit = diffItem.key;

                if (unit != null) {
                    view.loadAd(unit, position);
                }
            }
        }


        /**
         * Listing View Holder
         */
        public class ListingViewHolder extends RecyclerView.ViewHolder {

            public ListingViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
