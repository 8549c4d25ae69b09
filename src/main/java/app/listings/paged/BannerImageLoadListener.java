package app.listings.paged;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import e.d.a.q.a;
import e.d.a.q.o.r;
import e.d.a.u.d;
import e.d.a.u.h.j_2;

/**
 * Makes holder.binding.thumb visible on both callbacks, the one given an exception and the one
 * given a resource, so the thumbnail shows either way.
 */
public class BannerImageLoadListener implements d<Drawable> {
    public final ListingPagedItemView holder;

    public BannerImageLoadListener(ListingPagedItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(@Nullable r exception, Object model, j_2<Drawable> target, boolean isFirstResource) {
        if (holder.binding != null && holder.binding.thumb != null) {
            holder.binding.thumb.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, j_2<Drawable> target, a dataSource, boolean isFirstResource) {
        if (holder.binding != null && holder.binding.thumb != null) {
            holder.binding.thumb.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
