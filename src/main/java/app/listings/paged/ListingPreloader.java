/*
 * Starts and cancels background Glide loads for list positions before they are shown. preload
 * starts up to two requests per position and keeps their targets in two SparseArrays keyed by
 * position. The full request uses imagePreview. The thumbnail request uses the stream of an image
 * listing or the thumb of a video listing. ImageRemoveListener and BannerImageRemoveListener
 * remove entries when a load ends, and cancelPreload clears and removes whatever is still stored.
 */
package app.listings.paged;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.util.text.StringUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

import app.diff.item.DiffItem;
import app.listing.Listing;

import ui.list.preload.PreloadScrollListener.PreloadListener;

public class ListingPreloader implements PreloadListener {

    public final ListingPagedListAdapter adapter;
    public final RequestManager requestManager;
    /**
     * Size used for the full request and for image stream thumbnails. Both must be above 0, or
     * preload starts nothing.
     */
    public int loadWidth = 0;
    public int loadHeight = 0;

    public SparseArray<Target<Drawable>> thumbnailRequests = new SparseArray<>();
    public SparseArray<Target<Drawable>> fullRequests = new SparseArray<>();

    public ListingPreloader(@NonNull ListingPagedListAdapter adapter,
                            @NonNull RequestManager requestManager,
                            int width,
                            int height) {
        this.adapter = adapter;
        this.requestManager = requestManager;
        this.loadHeight = height;
        this.loadWidth = width;
    }

    @Override
    public void preload(int position) {
        // view type 0 is the load-state row and has nothing to preload
        boolean positionValid = adapter.getItemCount() > position && adapter.getItemViewType(position) != 0;
        // The item count check keeps getItem in range: with 20 items, position 20 is rejected
        // here.
        if (positionValid) {

            final DiffItem item = adapter.getItem(position);
            // A position with either request still stored is skipped. Repeated preload calls for
            // it start nothing new until a listener or cancelPreload removes the entry.
            if (item == null || item.item == null ||
                    fullRequests.indexOfKey(position) >= 0 ||
                    thumbnailRequests.indexOfKey(position) >= 0) {
                return;
            }

            final Listing listing = (Listing) item.item;
            if (loadWidth > 0 && loadHeight > 0) {// preload image
                if (!StringUtils.isEmpty(listing.imagePreview)) {
                    RequestBuilder<Drawable> fullRequest = StringUtils.loadThumbnail(listing.imagePreview,
                            requestManager, loadWidth, loadHeight, Priority.LOW)
                            .listener(new ImageRemoveListener(this, position));

                    // preload() starts the load with no view attached. The returned target is kept
                    // because requestManager.clear needs it to cancel the load.
                    Target<Drawable> request = fullRequest.preload();
                    // Stored under fullRequests and cleared by ImageRemoveListener.
                    fullRequests.put(position, request);
                }

                RequestBuilder<Drawable> thumbnailRequest = null;
                // Image listings preload the stream at the list size. Video listings preload the
                // thumb at the listing's own thumbWidth and thumbHeight. Any other listing gets no
                // thumbnail request.
                if (listing.isImage()) {
                    if (!StringUtils.isEmpty(listing.stream)) {
                        thumbnailRequest = StringUtils.loadThumbnail(listing.stream, requestManager, loadWidth, loadHeight, Priority.LOW);
                    }
                }
                else if (listing.isVideo()) {
                    if (!StringUtils.isEmpty(listing.thumb)) {
                        thumbnailRequest = StringUtils.loadThumbnail(listing.thumb, requestManager, listing.thumbWidth, listing.thumbHeight, Priority.LOW);
                    }
                }

                if (thumbnailRequest != null) {
                    // Unlike the full request, the thumbnail entry is removed by
                    // BannerImageRemoveListener when its load ends.
                    thumbnailRequest = thumbnailRequest.listener(new BannerImageRemoveListener(this, position));

                    Target<Drawable> request = thumbnailRequest.preload();
                    thumbnailRequests.put(position, request);
                }
            }
        }
    }

    @Override
    public void cancelPreload(int position) {
        // Each stored request is cleared in Glide and then removed from its map. A position with
        // nothing stored is left as it is.
        Target<Drawable> thumbnailRequest = thumbnailRequests.get(position);
        if (thumbnailRequest != null) {
            requestManager.clear(thumbnailRequest);
            thumbnailRequests.remove(position);
        }

        Target<Drawable> request = fullRequests.get(position);
        if (request != null) {
            requestManager.clear(request);
            fullRequests.remove(position);
        }
    }
}
