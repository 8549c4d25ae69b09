/*
 * Diffs two whole listing lists by position for DiffUtil, and either list may hold null entries.
 * Each position is looked up in the two stored lists, and non-null pairs are judged by a
 * ListingsDiffCallback, so the matching rules are the same as in item-level diffing.
 */
package app.listings.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.listing.Listing;

public class ListingsListDiffCallback extends DiffUtil.Callback {

    public final List<Listing> oldList;

    public final List<Listing> newList;

    public final ListingsDiffCallback itemCallback;

    public ListingsListDiffCallback(final List<Listing> oldList, final List<Listing> newList) {
        this.itemCallback = new ListingsDiffCallback();
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Two nulls count as the same item with the same contents. A null paired with a listing
        // never matches, and this check also keeps null out of the item callback.
        if (oldList.get(oldItemPosition) == null && newList.get(newItemPosition) == null) {
            return true;
        }
        if (oldList.get(oldItemPosition) == null || newList.get(newItemPosition) == null) {
            return false;
        }

        return itemCallback.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        if (oldList.get(oldItemPosition) == null && newList.get(newItemPosition) == null) {
            return true;
        }
        if (oldList.get(oldItemPosition) == null || newList.get(newItemPosition) == null) {
            return false;
        }

        return itemCallback.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

}
