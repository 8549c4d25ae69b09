/*
 * Click callbacks that an item's info panel and tap handler forward to the screen: one for a tag's
 * category, one for a profile, and the rest for actions on a listing. Every argument is non-null.
 */
package app.listings.paged;

import androidx.annotation.NonNull;

import app.listing.Listing;
import app.profile.Profile;

public interface ListingPagedListItemListener {
    void onItemTagClick(@NonNull String category);

    void onItemDownloadClick(@NonNull Listing listing);

    void onItemProfileClick(@NonNull Profile profile);

    void onItemFavoriteClick(@NonNull Listing listing);

    void onItemPlayClick(@NonNull Listing listing);

    void onItemShareClick(@NonNull Listing listing);

    void onItemInfoClick(@NonNull Listing listing);
}
