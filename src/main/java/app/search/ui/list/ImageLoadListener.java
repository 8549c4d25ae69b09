package app.search.ui.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import e.d.a.q.a;
import e.d.a.q.o.r;
import e.d.a.u.d;
import e.d.a.u.h.j_2;

/**
 * Hides the row's shimmer when the image request ends, on both failure and success.
 */
public class ImageLoadListener implements d {

    public final SubredditItemView itemView;

    public ImageLoadListener(final SubredditItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean a(@Nullable r exception, Object model, j_2 target, boolean isFirstResource) {
        this.itemView.binding.shimmerLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Object dr, Object model, j_2 target, a dataSource,
                     boolean isFirstResource) {
        Drawable resource = (Drawable) dr;
        this.itemView.binding.shimmerLayout.setVisibility(View.GONE);
        return false;
    }

}
