/*
 * Stateless singleton function that maps a FavoriteListingDataSource to its loadState field; any
 * other argument type makes the cast throw ClassCastException.
 */
package app.paging.listings;

import androidx.arch.core.util.Function;

import app.listings.paging.FavoriteListingDataSource;

public final class FavoriteListingLoadStateMapper implements Function {
    public static final FavoriteListingLoadStateMapper INSTANCE = new FavoriteListingLoadStateMapper();

    private FavoriteListingLoadStateMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((FavoriteListingDataSource) obj).loadState;
    }
}
