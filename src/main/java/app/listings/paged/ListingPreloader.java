package app.listings.paged;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import c.a.b.b.e_2;

import e.d.a.h_2;
import e.d.a.k_2;
import e.d.a.l_2;
import e.d.a.u.h.j_2;

import app.diff.item.DiffItem;
import app.listing.Listing;

import ui.list.preload.PreloadScrollListener.PreloadListener;

/**
 * Keeps at most one pending request per adapter position in each map. The remove listeners and
 * cancelPreload delete entries, which allows a new preload.
 */
public class ListingPreloader implements PreloadListener {

    public final ListingPagedListAdapter adapter;
    public final l_2 requestManager;
    public int loadWidth = 0;
    public int loadHeight = 0;

    public SparseArray<j_2<Drawable>> thumbnailRequests = new SparseArray<>();
    public SparseArray<j_2<Drawable>> fullRequests = new SparseArray<>();

    public ListingPreloader(@NonNull ListingPagedListAdapter adapter,
                            @NonNull l_2 requestManager,
                            int width,
                            int height) {
        this.adapter = adapter;
        this.requestManager = requestManager;
        this.loadHeight = height;
        this.loadWidth = width;
    }

    @Override
    public void preload(int position) {
        // view type 0 is an ad and has nothing to preload
        boolean positionValid = adapter.getItemCount() > position && adapter.getItemViewType(position) != 0;
        if (positionValid) {

            final DiffItem item = adapter.getItem(position);
            // Skips empty slots and positions that still have a request pending in either map, so
            // scrolling back and forth does not load twice.
            if (item == null || item.item == null ||
                    fullRequests.indexOfKey(position) >= 0 ||
                    thumbnailRequests.indexOfKey(position) >= 0) {
                return;
            }

            // Every non-ad item is assumed to hold a Listing; any other type would throw
            // ClassCastException here.
            final Listing listing = (Listing) item.item;
            // Nothing is requested until both load sizes are positive.
            if (loadWidth > 0 && loadHeight > 0) {// preload image
                if (!e_2.c(listing.imagePreview)) {
                    k_2<Drawable> thumbnailRequest = e_2.a(listing.imagePreview,
                            requestManager, loadWidth, loadHeight, h_2.LOW)
                            .b(new ImageRemoveListener(this, position));

                    e.d.a.u.h.h_2<Drawable> request = new e.d.a.u.h.h_2<>(thumbnailRequest.B, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    thumbnailRequest.a(request, null, thumbnailRequest, e.d.a.w.e_2.a);
                    // Stored under fullRequests and cleared by ImageRemoveListener, despite the
                    // local variable's name.
                    fullRequests.put(position, request);
                }

                k_2<Drawable> thumbnailRequest = null;
                if (listing.isLink()) {
                    if (!e_2.c(listing.stream)) {
                        thumbnailRequest = e_2.b(listing.stream, requestManager, loadWidth, loadHeight, h_2.LOW);
                    }
                }
                else if (listing.isSelf()) {
                    if (!e_2.c(listing.thumb)) {
                        // Self listings load at the listing's own thumbWidth and thumbHeight
                        // instead of the load size.
                        thumbnailRequest = e_2.c(listing.thumb, requestManager, listing.thumbWidth, listing.thumbHeight, h_2.LOW);
                    }
                }

                if (thumbnailRequest != null) {
                    thumbnailRequest = thumbnailRequest.b(new BannerImageRemoveListener(this, position));

                    e.d.a.u.h.h_2<Drawable> request = new e.d.a.u.h.h_2<>(thumbnailRequest.B, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    thumbnailRequest.a(request, null, thumbnailRequest, e.d.a.w.e_2.a);
                    thumbnailRequests.put(position, request);
                }
            }
        }
    }

    @Override
    public void cancelPreload(int position) {
        // Cancels and forgets both requests for the position. Positions without entries are left
        // alone.
        j_2<Drawable> thumbnailRequest = thumbnailRequests.get(position);
        if (thumbnailRequest != null) {
            requestManager.a(thumbnailRequest);
            thumbnailRequests.remove(position);
        }

        j_2<Drawable> request = fullRequests.get(position);
        if (request != null) {
            requestManager.a(request);
            fullRequests.remove(position);
        }
    }
}
