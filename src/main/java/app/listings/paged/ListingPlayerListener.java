/*
 * Tap callbacks for a video item: a double tap plays the favourite animation on its info panel,
 * and a single tap asks the item's listener to play its listing.
 */
package app.listings.paged;

import app.ui.base.TapGestureHelper;

public class ListingPlayerListener extends TapGestureHelper.TapCallback {
    public final ListingPagedListItemView listingItem;

    public ListingPlayerListener(ListingPagedListItemView listingItem) {
        this.listingItem = listingItem;
    }

    @Override
    public void onDoubleTapped() {
        listingItem.binding.infoPanel.playFavoriteAnimation();
    }

    @Override
    public void onSingleTapped() {
        // Nothing happens until both a listener and a listing are set, or after clear has nulled
        // the listing.
        if (listingItem.itemListener != null && listingItem.listing != null) {
            listingItem.itemListener.onItemPlayClick(listingItem.listing);
        }
    }
}
