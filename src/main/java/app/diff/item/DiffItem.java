/*
 * Holds one list row as either a content item or an ad unit key; each constructor sets one field
 * and nulls the other, and hasKey tells which.
 */
package app.diff.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.model.AdUnit;

public class DiffItem<TItem> {
    @Nullable public final AdUnit key;
    @Nullable public final TItem  item;

    public DiffItem(@NonNull TItem item) {
        this.item = item;
        this.key = null;
    }

    public DiffItem(@NonNull AdUnit key) {
        this.key = key;
        this.item = null;
    }

    public boolean hasKey() {
        return key != null;
    }
}
