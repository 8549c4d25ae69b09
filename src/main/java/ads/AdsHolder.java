package ads;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;

/**
 * Cache of ad views by list position.
 */
public class AdsHolder {
    /**
     * Keyed by list position. trimCache keeps the cache near the last loaded position.
     */
    public final SparseArray<AdView> ads = new SparseArray<>();
    public int maxSize = 50;

    /**
     * Drops the entry farthest from the given position, on the side holding more entries,
     * until no more than max entries are left.
     */
    public final void trimCache(@NonNull SparseArray<AdView> items, int position, int max) {

        // A max of zero or less turns trimming off. The entry at position itself is never removed.
        // Example: keys 1, 2, 5, 9, position 5, max 3: two keys are below and one above, so 1 is
        // deleted.
        if (max > 0) {
            if (items.size() > max) {
                int min = items.keyAt(0);
                int maxKey = min;
                int aboveCount = 0;
                int belowCount = 0;

                for (int i = 0; i < items.size(); i++) {
                    int index = items.keyAt(i);
                    if (index != position) {
                        min = Math.min(min, index);
                        maxKey = Math.max(maxKey, index);

                        // Keys above position count toward aboveCount and keys below toward
                        // belowCount. A tie deletes the highest key.
                        if (index > position)
                            aboveCount++;
                        else
                            belowCount++;
                    }
                }

                // The dropped view is destroyed, as releaseAll does, so its resources are freed.
                AdView evicted = items.get(belowCount > aboveCount ? min : maxKey);
                if (evicted != null) evicted.destroy();
                if (belowCount > aboveCount)
                    items.delete(min);
                else
                    items.delete(maxKey);

                if (items.size() > max)
                    trimCache(items, position, max);
            }
        }
    }

    /**
     * Detaches each view from its parent before destroying it, then empties the cache.
     */
    public void releaseAll() {
        for (int i = 0; i < ads.size(); i++) {
            AdView adView = ads.valueAt(i);
            if (adView != null) {
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(adView);

                adView.destroy();
            }
        }

        ads.clear();
    }
}
