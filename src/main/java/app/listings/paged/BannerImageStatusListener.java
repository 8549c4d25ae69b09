package app.listings.paged;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import e.d.a.q.a;
import e.d.a.q.o.r;
import e.d.a.u.d;
import e.d.a.u.h.j_2;

public class BannerImageStatusListener implements d<Drawable> {
    public final ListingPagedItemView holder;

    public BannerImageStatusListener(ListingPagedItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(@Nullable r exception, Object model, j_2<Drawable> target, boolean isFirstResource) {
        // Status 3 here and 2 in the resource callback; setStatus hides the loading indicator for
        // both.
        holder.setStatus(3);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, j_2<Drawable> target, a dataSource, boolean isFirstResource) {
        holder.setStatus(2);
        return false;
    }
}
