/*
 * Callbacks a listing screen implements to open a chosen listing, a subreddit or a profile. Every
 * argument is non-null.
 */
package app.listings.paged;

import androidx.annotation.NonNull;

import app.diff.item.DiffItem;
import app.listing.Listing;
import app.profile.Profile;
import app.subreddit.Subreddit;

public interface ListingMarker {

    void selectListing(@NonNull DiffItem<Listing> diffItem);

    void showSubreddit(@NonNull Subreddit subreddit);

    void showProfile(@NonNull Profile profile);
}
