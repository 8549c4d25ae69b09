/*
 * Binds a paged list of listing items to three row kinds. Video listings get preview and thumb
 * images, other listings get background and HD images with load listeners, and ad rows load an ad
 * from the item's key. The base type 1 is split into 100 and 101 here, and holder creation and
 * binding dispatch on those types and on the holder class. A LazyLoadScrollListener reports the
 * centred position, which the constructor forwards to adapterListener, and submitList reports the
 * centre again once changes from a new list settle. Bundle payloads with a favorites key update
 * only the favorite state.
 */
package app.listings.paged;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.diff.CompositeDiffCallback;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.diff.ListingsDiffCallback;
import app.ui.base.BaseListAdapter;
import app.core.ui.widget.ErrorStateView;

import app.util.text.StringUtils;

import com.elrarix.R;
import com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView;

import ui.list.preload.AdapterChangeObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Maps items to three view types: 100 for listings whose isVideo() is true, 101 for other listings,
 * and 2 for loading or ad rows.
 */
public class ListingPagedListAdapter extends BaseListAdapter<DiffItem<Listing>> {

    public final ListingPagedListItemListener listener;

    /**
     * Optional and set after construction; while it is null, centred-position reports are dropped.
     */
    public PagedItemCallback adapterListener;

    public final LazyLoadScrollListener scrollTracker;

    /**
     * Image sizes given to each new listing view. Both stay -1 until the host sets them, and only
     * holders created afterwards get the new values.
     */
    public int listWidth = -1;
    public int listHeight = -1;
    public final AdsHolder adsHolder;

    /**
     * submitList subscribes to this before handing over each list and sets its debounce
     * afterwards.
     */
    public AdapterChangeObserver changeObserver = new AdapterChangeObserver();

    /**
     * Captured on attach; submitList looks for the centre only when this is a LinearLayoutManager.
     */
    public RecyclerView.LayoutManager layoutManager;

    public ListingPagedListAdapter(@NonNull ListingPagedListItemListener listener, @NonNull LazyLoadScrollListener scrollTracker, @NonNull AdsHolder adsHolder) {
        super(
                new CompositeDiffCallback<>(
                        new ListingsDiffCallback()
                )
        );

        this.listener = listener;
        this.scrollTracker = scrollTracker;
        this.adsHolder = adsHolder;

        // Positions outside the current item count, or holding a null item, are ignored, so
        // adapterListener only ever receives a loaded item.
        this.scrollTracker.positionListener = position -> {
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            if (adapterListener != null) {
                DiffItem<Listing> item = getItem(position);
                if (item == null) return;

                adapterListener.onItemBound(item);
            }
        };
    }

    /**
     * Public, so the preloaders can read the row at a position.
     */
    @Nullable
    @Override
    public DiffItem<Listing> getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Base type 1 is split by isVideo(). A null item or null listing falls to 101. All other
        // base types pass through unchanged.
        if (viewType == 1) {
            DiffItem<Listing> item = getItem(position);
            if (item != null && item.item != null && item.item.isVideo()) {
                return 100;
            } else {
                return 101;
            }
        }

        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(
            @NonNull RecyclerView recyclerView
    ) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is inspected. A Bundle there is a partial update: with a
        // favorites key only the favorite flag is set, and a Bundle without that key changes
        // nothing. Any other payload, or none, falls through to a full bind in the base class.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Bundle) {
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle.containsKey("favorites")) {
                boolean isFavorite = bundle.getBoolean("favorites");
                if (holder instanceof ListingPagedListAdapter.ListingViewHolder) {
                    ((ListingPagedListItemView) ((ListingViewHolder) holder).itemView).setFavorites(isFavorite);
                }
                if (holder instanceof ListingPagedListAdapter.PlaceholderViewHolder) {
                    ((ListingPagedItemView) ((PlaceholderViewHolder) holder).itemView).setFavorites(isFavorite);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Each holder kind is reset so a reused view keeps no old content. Listing views go back
        // to the progress state and lose their overlay children, and ad rows drop their ad.
        if (holder instanceof ListingViewHolder) {
            ListingPagedListItemView view = (ListingPagedListItemView) ((ListingViewHolder) holder).itemView;
            view.showProgress();
            view.binding.overlayFrame.removeAllViews();
            view.clear();
        }

        if (holder instanceof PlaceholderViewHolder) {
            ListingPagedItemView view = (ListingPagedItemView) ((PlaceholderViewHolder) holder).itemView;
            view.clear();
        }

        if (holder instanceof LoadingViewHolder) {
            ListingLoadingView view = (ListingLoadingView) ((LoadingViewHolder) holder).itemView;
            view.removeAd();
        }
    }

    @Override
    public void submitList(@Nullable PagedList<DiffItem<Listing>> pagedList) {
        // Subscribing before super.submitList lets updates from this list reach the subscriber,
        // which is debounced with 2000 ms. It then finds the centred row and reports it as the new
        // page, stores it as lastPosition and passes it to the position listener, just as a scroll
        // would. A negative centre means none was found and nothing is reported; errors are only
        // logged.
        this.changeObserver
                .observeAdapter(this)
                .subscribe(
                        () -> {
                            if (layoutManager instanceof LinearLayoutManager) {
                                int centerPosition = scrollTracker.findCenterPosition((LinearLayoutManager) layoutManager);
                                if (centerPosition >= 0) {
                                    scrollTracker.pageChangeListener.onPageChanged(centerPosition);
                                    scrollTracker.lastPosition = centerPosition;
                                    LazyLoadScrollListener.ItemPositionListener positionListener = scrollTracker.positionListener;
                                    if (positionListener != null) {
                                        positionListener.onPositionChanged(centerPosition);
                                    }
                                }
                            }
                        },
                        ex -> Log.e("ListingPagedListAdapter", ex.toString(), ex)
                );
        super.submitList(pagedList);
        changeObserver.debounceChanges(2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setupErrorView(ErrorStateView view) {
        // Hides the action button so only the message shows; when binding is null, only the text
        // is set.
        if (view.binding != null) {
            view.binding.actionButton.setVisibility(View.GONE);
        }
        view.setErrorMsg(R.string.listing_list_cant_load_list);
    }

    @Override
    public boolean isFullSpanItem(int position) {
        // Items whose hasKey() is true span all columns; null items do not.
        DiffItem<Listing> item = getItem(position);
        return item != null && item.hasKey();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The image size fields receive listWidth and listHeight. Both are -1 until set. Any
        // view type other than 100, 101 or 2 throws.
        if (viewType == 100) {
            ListingPagedListItemView view = new ListingPagedListItemView(parent.getContext());
            RecyclerView.ViewHolder holder = new ListingViewHolder(view);
            ((ListingPagedListItemView) holder.itemView).imageWidth = listWidth;
            ((ListingPagedListItemView) holder.itemView).imageHeight = listHeight;
            ((ListingPagedListItemView) holder.itemView)
                    .setListingPagedListItemListener(listener);

            return holder;
        } else if (viewType == 101) {
            ListingPagedItemView view = new ListingPagedItemView(parent.getContext());
            RecyclerView.ViewHolder holder = new PlaceholderViewHolder(view);
            ((ListingPagedItemView) holder.itemView).imageWidth = listWidth;
            ((ListingPagedItemView) holder.itemView).imageHeight = listHeight;
            ((ListingPagedItemView) holder.itemView).setItemListener(listener);

            return holder;
        } else if (viewType == 2) {
            // Ad rows get the shared adsHolder and none of the size fields.
            ListingLoadingView view = new ListingLoadingView(parent.getContext(), adsHolder);
            RecyclerView.ViewHolder holder = new LoadingViewHolder(view);

            return holder;
        }

        throw new IllegalArgumentException("View type " + viewType + "is not allowed");
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the holder as it was.
        DiffItem<Listing> item = getItem(position);
        if (item == null) return;

        if (holder instanceof ListingViewHolder && item.item != null) {
            ListingPagedListItemView view = (ListingPagedListItemView) ((ListingViewHolder) holder).itemView;
            Listing listing = item.item;
            view.clear();
            view.listing = listing;
            // The overlay and menu button take the listing's aspect ratio as a dimensionRatio
            // string; for example, 1920 by 1080 gives "1.7777778". When either side is 0 or
            // negative, the ratios are left untouched.
            int width = listing.width;
            if (width > 0) {
                int height = listing.height;
                if (height > 0) {
                    float ratio = (float) width / height;
                    ((ConstraintLayout.LayoutParams) view.binding.overlayFrame.getLayoutParams()).dimensionRatio = Float.toString(ratio);
                    ((ConstraintLayout.LayoutParams) view.binding.menuButton.getLayoutParams()).dimensionRatio = Float.toString(ratio);
                    view.binding.invalidateAll();
                }
            }
            // Glide requests are made only while the view's context is valid; otherwise no images
            // load, but the info panel is still bound.
            if (StringUtils.isContextValid(view.getContext())) {
                String thumbnailUrl = listing.imagePreview;
                view.showProgress();
                // The preview is sized by the view's image fields, while the thumb uses the
                // listing's own thumb size; both load at high priority.
                StringUtils.loadThumbnail(thumbnailUrl, Glide.with(view.getContext()), view.imageWidth, view.imageHeight, Priority.HIGH)
                        .into(view.binding.thumbnail);
                view.showProgress();
                StringUtils.loadThumbnail(listing.thumb, Glide.with(view.getContext()), listing.thumbWidth, listing.thumbHeight, Priority.HIGH)
                        .into(view.binding.menuButton);
            }
            ListingPagedListItemInfoView infoView = view.binding.infoPanel;
            if (infoView != null) {
                infoView.bindItem(listing);
            }
        }

        if (holder instanceof PlaceholderViewHolder && item.item != null) {
            ListingPagedItemView view = (ListingPagedItemView) ((PlaceholderViewHolder) holder).itemView;
            Listing listing = item.item;
            view.clear();
            if (view.binding != null) {
                // The HD image view is hidden before its load starts. Status 1 is set before each
                // request, and each request gets a listener that holds the view.
                ImageView hdImage = view.binding.thumb;
                if (hdImage != null) {
                    hdImage.setVisibility(View.INVISIBLE);
                }
            }
            if (StringUtils.isContextValid(view.getContext())) {
                String thumbnailUrl = listing.imagePreview;
                view.setStatus(1);
                StringUtils.loadThumbnail(thumbnailUrl, Glide.with(view.getContext()), view.imageWidth, view.imageHeight, Priority.HIGH)
                        .listener(new BannerImageStatusListener(view)).into(view.binding.backgroundImage);
                // The HD image is loaded from listing.stream, the same value the preloader caches.
                String hdThumbnailUrl = listing.stream;
                view.setStatus(1);
                StringUtils.loadThumbnail(hdThumbnailUrl, Glide.with(view.getContext()), view.imageWidth, view.imageHeight, Priority.HIGH)
                        .listener(new BannerImageLoadListener(view)).into(view.binding.thumb);
            }
            view.listing = listing;
            ListingPagedListItemInfoView infoView = view.binding.infoPanel;
            if (infoView != null) {
                infoView.bindItem(listing);
            }
            view.binding.invalidateAll();
        }

        // Ad rows bind only when the item has a key, which is passed to loadAd with the position.
        if (holder instanceof LoadingViewHolder && item.key != null) {
            ((ListingLoadingView) ((LoadingViewHolder)holder).itemView).loadAd(item.key, position);
        }
    }

    /**
     * Holder for type 100 rows; onBindViewHolder, onViewRecycled and bindItemViewHolder all test
     * for this class.
     */
    public class ListingViewHolder extends RecyclerView.ViewHolder {
        public ListingViewHolder(@NonNull ListingPagedListItemView itemView) {
            super(itemView);
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder{
        public PlaceholderViewHolder(@NonNull ListingPagedItemView itemView) {
            super(itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull ListingLoadingView itemView) {
            super(itemView);
        }
    }
}
