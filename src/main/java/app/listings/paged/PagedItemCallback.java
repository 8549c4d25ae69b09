/*
 * A single callback that receives a non-null DiffItem through onItemBound.
 */
package app.listings.paged;

import androidx.annotation.NonNull;

import app.diff.item.DiffItem;

public interface PagedItemCallback {
    void onItemBound(@NonNull DiffItem item);
}
