package app.listings.paged;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import e.d.a.q.a;
import e.d.a.q.o.r;
import e.d.a.u.d;
import e.d.a.u.h.j_2;

/**
 * Drops the entry for index from preloader.thumbnailRequests on either callback, so preload can
 * request that position again. A missing entry is skipped.
 */
public class BannerImageRemoveListener implements d<Drawable> {
    public final ListingPreloader preloader;
    public final int index;

    public BannerImageRemoveListener(ListingPreloader preloader, int index) {
        this.preloader = preloader;
        this.index = index;
    }

    @Override
    public boolean a(@Nullable r exception, Object model, j_2<Drawable> target, boolean isFirstResource) {
        if (preloader.thumbnailRequests.indexOfKey(index) >= 0) {
            preloader.thumbnailRequests.remove(index);
        }
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, j_2<Drawable> target, a dataSource, boolean isFirstResource) {
        if (preloader.thumbnailRequests.indexOfKey(index) >= 0) {
            preloader.thumbnailRequests.remove(index);
        }
        return false;
    }
}
