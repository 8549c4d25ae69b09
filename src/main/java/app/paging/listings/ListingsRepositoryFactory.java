package app.paging.listings;

import app.paging.listings.dao.ListingRepository;

/**
 * Builds a new ListingsRepository on each get. The two ListingRepository types share a simple name
 * but come from different packages.
 */
public final class ListingsRepositoryFactory implements f.b.b {
    public final h.a.a<app.paging.listings.repository.ListingRepository> databaseProvider;
    public final h.a.a<ListingRepository> listingDaoProvider;

    public ListingsRepositoryFactory(
            h.a.a<app.paging.listings.repository.ListingRepository> databaseProvider,
            h.a.a<ListingRepository> listingDaoProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.listingDaoProvider = listingDaoProvider;
    }

    @Override
    public Object get() {
        return new ListingsRepository(databaseProvider.get(), listingDaoProvider.get());
    }
}
