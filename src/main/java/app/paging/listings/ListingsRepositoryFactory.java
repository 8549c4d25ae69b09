/*
 * Dagger factory that returns a new ListingsRepository from every get call, taking the remote
 * listing repository and the local listing repository from their providers at that time. The two
 * ListingRepository types come from different packages and are passed in that order.
 */
package app.paging.listings;

import app.listings.dao.ListingRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListingsRepositoryFactory implements Factory {
    public final Provider<app.listings.repository.ListingRepository> remoteSourceProvider;
    public final Provider<ListingRepository> listingDaoProvider;

    public ListingsRepositoryFactory(
            Provider<app.listings.repository.ListingRepository> remoteSourceProvider,
            Provider<ListingRepository> listingDaoProvider
    ) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.listingDaoProvider = listingDaoProvider;
    }

    @Override
    public Object get() {
        return new ListingsRepository(remoteSourceProvider.get(), listingDaoProvider.get());
    }
}
