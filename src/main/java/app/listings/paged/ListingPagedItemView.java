/*
 * Item view for a photo listing. It inflates the photo binding into itself. When its context is an
 * Activity, it makes the thumb zoomable, and a double tap plays the favourite animation. Image
 * load progress arrives through setStatus. onBindMedia and onReleaseMedia reload or drop the full
 * image, and clear resets the images and info panel when the view is reused.
 */
package app.listings.paged;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.text.StringUtils;

import app.databinding.ListingPhotoItemBinding;
import app.imagezoom.DecorViewHolder;
import app.imagezoom.DoubleTapListener;
import app.imagezoom.ZoomOptions;
import app.imagezoom.ZoomTouchHandler;
import app.listing.Listing;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class ListingPagedItemView extends FrameLayout {
    public Listing listing;
    public ListingPhotoItemBinding binding;

    /**
     * These stay -1 until set from outside. onBindMedia passes imageWidth and imageHeight to the
     * loader as they stand.
     */
    public int position = -1;
    public int spanCount = -1;
    public int imageWidth = -1, imageHeight = -1;

    public ListingPagedItemView(final Context context) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToParent set to true, the inflated layout becomes a child of this
        // FrameLayout.
        binding = ListingPhotoItemBinding.inflate(inflater, this, true);

        // The inflated root's params are reused as this view's own when present. Otherwise the
        // view fills the width and wraps its height.
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(params);

        // The zoom handler needs an Activity for its DecorViewHolder. With any other context the
        // thumb gets no touch handling at all.
        if (getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            final DecorViewHolder viewHolder = new DecorViewHolder(activity);

            final View contentView = binding.thumb;

            final ZoomOptions options = new ZoomOptions();
            options.hideSystemUi = false;
            options.dimBackground = false;

            // double tap on the photo plays the favorite animation
            final DoubleTapListener tap = (v) -> binding.infoPanel.playFavoriteAnimation();
            // Construction fails outright rather than installing the handler on a missing view.
            if (contentView == null) {
                throw new IllegalArgumentException("Target view must not be null");
            }
            contentView.setOnTouchListener(new ZoomTouchHandler(viewHolder, contentView, options, null, null, null, null, tap));
        }
    }

    public void setFavorites(boolean favorite) {
        if (listing == null || binding == null) {
            return;
        }

        // The listing's flag is set before the panel is updated, so both agree. With no listing
        // bound, the call is ignored.
        listing.favorite = favorite;
        binding.infoPanel.setFavorites(favorite);
    }

    public void setItemListener(ListingPagedListItemListener listingPagedListItemListener) {
        if (binding.infoPanel != null) {
            binding.infoPanel.setListingPagedListItemListener(listingPagedListItemListener);
        }
    }

    public void setStatus(int status) {
        if (binding == null) {
            return;
        }

        // Status 0 and 1 show the loading indicator. Any other value, such as 2 or 3 from
        // BannerImageStatusListener, hides it.
        if (status == 1 || status == 0) {
            binding.infoPanel.showLoading();
        }
        else {
            binding.infoPanel.hideLoading();
        }
    }

    /**
     * Called when this photo becomes the centred item: the zoomable full image (the stream) is
     * loaded again when onReleaseMedia has dropped it.
     */
    public void onBindMedia() {
        // A visible thumb means the image is still held, so nothing is reloaded. A new load starts
        // only after onReleaseMedia has hidden the thumb.
        if (listing == null || binding == null || binding.thumb.getVisibility() == VISIBLE) {
            return;
        }

        // Loads listing.stream at HIGH priority into the thumb. BannerImageLoadListener makes the
        // thumb visible once the load ends, whatever the outcome.
        StringUtils.loadThumbnail(listing.stream, Glide.with(getContext()), imageWidth, imageHeight, Priority.HIGH)
                .listener(new BannerImageLoadListener(this)).into(binding.thumb);
    }

    /**
     * Called when another item becomes the centred one: the full image is dropped and hidden, so
     * only the centred photo holds its full-size bitmap.
     */
    public void onReleaseMedia() {
        if (binding == null) {
            return;
        }

        // Clearing the Glide request for the view releases its image. Making the view INVISIBLE
        // keeps its layout space and is also the signal onBindMedia checks.
        Glide.with(getContext()).clear(binding.thumb);
        binding.thumb.setVisibility(INVISIBLE);
    }

    public void clear() {
        // Status 0 shows the loading indicator, so a reused view starts out looking as if it is
        // loading.
        setStatus(0);

        if (binding != null) {
            StringUtils.clearImage(getContext(), binding.backgroundImage);
            StringUtils.clearImage(getContext(), binding.thumb);

            if (binding.infoPanel != null) {
                binding.infoPanel.clear();
            }
        }
    }
}
