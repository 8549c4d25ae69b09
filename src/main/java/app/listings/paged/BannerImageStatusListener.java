/*
 * Glide listener that reports the outcome of an item's image load to its ListingPagedItemView
 * through setStatus: 2 on success and 3 on failure.
 */
package app.listings.paged;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BannerImageStatusListener implements RequestListener<Drawable> {
    public final ListingPagedItemView holder;

    public BannerImageStatusListener(ListingPagedItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // setStatus treats any value other than 0 and 1 as finished, so both 3 here and 2 below
        // hide the loading indicator.
        holder.setStatus(3);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.setStatus(2);
        return false;
    }
}
