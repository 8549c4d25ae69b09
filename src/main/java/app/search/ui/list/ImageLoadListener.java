/*
 * Hides a listing tile's shimmer placeholder when its Glide image request ends, whether the image
 * loaded or failed. Both callbacks return false, so Glide still completes the request itself: it
 * sets the image on the target or applies the error handling.
 */
package app.search.ui.list;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final SubredditItemView itemView;

    public ImageLoadListener(final SubredditItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
        this.itemView.binding.shimmerLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object dr, Object model, Target target, DataSource dataSource,
                     boolean isFirstResource) {
        this.itemView.binding.shimmerLayout.setVisibility(View.GONE);
        return false;
    }

}
