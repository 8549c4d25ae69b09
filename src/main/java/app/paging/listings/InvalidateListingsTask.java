/*
 * Callable that invalidates the factory's current data source through
 * ListingsRepository.invalidateListings. The factory must already hold a data source, because it
 * is dereferenced directly.
 */
package app.paging.listings;

import app.listings.paging.ListingKeyedDataSourceFactory;

import java.util.concurrent.Callable;

public final class InvalidateListingsTask implements Callable {
    private final ListingKeyedDataSourceFactory source;

    public InvalidateListingsTask(ListingKeyedDataSourceFactory source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return ListingsRepository.invalidateListings(source);
    }
}
