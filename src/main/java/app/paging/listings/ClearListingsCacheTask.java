/*
 * Callable that runs ListingsRepository.clearListingsCache for the held factory. This interrupts
 * the factory's current data source if one exists, then returns null.
 */
package app.paging.listings;

import app.listings.paging.ListingKeyedDataSourceFactory;

import java.util.concurrent.Callable;

public final class ClearListingsCacheTask implements Callable {
    private final ListingKeyedDataSourceFactory source;

    public ClearListingsCacheTask(ListingKeyedDataSourceFactory source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return ListingsRepository.clearListingsCache(source);
    }
}
