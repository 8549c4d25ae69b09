/*
 * Stateless singleton function that maps a ListingKeyedDataSource to its loadState field; any
 * other argument type makes the cast throw ClassCastException.
 */
package app.paging.listings;

import androidx.arch.core.util.Function;

import app.listings.paging.ListingKeyedDataSource;

public final class ListingLoadStateMapper implements Function {
    public static final ListingLoadStateMapper INSTANCE = new ListingLoadStateMapper();

    private ListingLoadStateMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((ListingKeyedDataSource) obj).loadState;
    }
}
