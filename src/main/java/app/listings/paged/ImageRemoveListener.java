/*
 * Glide listener attached to ListingPreloader's full imagePreview request. When the request ends,
 * whether it succeeds or fails, it removes that position's entry from fullRequests. The stored
 * entry no longer blocks a later preload call for the same position.
 */
package app.listings.paged;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageRemoveListener implements RequestListener<Drawable> {
    public final ListingPreloader preloader;
    public final int index;

    public ImageRemoveListener(ListingPreloader preloader, int index) {
        this.preloader = preloader;
        this.index = index;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The key check skips the remove when cancelPreload has already taken the entry out.
        if (preloader.fullRequests.indexOfKey(index) >= 0) {
            preloader.fullRequests.remove(index);
        }
        // Returning false keeps Glide's default handling of the result.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (preloader.fullRequests.indexOfKey(index) >= 0) {
            preloader.fullRequests.remove(index);
        }
        return false;
    }
}
