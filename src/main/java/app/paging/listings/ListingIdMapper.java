package app.paging.listings;

import androidx.arch.core.util.Function;

import app.listings.paging.FavoriteListingDataSource;

/**
 * Maps a FavoriteListingDataSource to its loadState. Input of any other type fails the cast.
 */
public final class ListingIdMapper implements Function {
    public static final ListingIdMapper INSTANCE = new ListingIdMapper();

    private ListingIdMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((FavoriteListingDataSource) obj).loadState;
    }
}
