/*
 * Glide listener for a photo item's full image. When the load ends, whether it succeeds or fails,
 * it makes the item's thumb view visible again. That is the view onReleaseMedia hides and
 * onBindMedia reloads.
 */
package app.listings.paged;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BannerImageLoadListener implements RequestListener<Drawable> {
    public final ListingPagedItemView holder;

    public BannerImageLoadListener(ListingPagedItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Both null checks cover a holder whose binding or thumb is missing; the callback then
        // does nothing.
        if (holder.binding != null && holder.binding.thumb != null) {
            holder.binding.thumb.setVisibility(View.VISIBLE);
        }
        // Returning false lets Glide carry on as usual and put the image, or its error drawable,
        // into the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (holder.binding != null && holder.binding.thumb != null) {
            holder.binding.thumb.setVisibility(View.VISIBLE);
        }
        // Visibility is restored on either outcome, so a failed reload never leaves the thumb
        // hidden.
        return false;
    }
}
