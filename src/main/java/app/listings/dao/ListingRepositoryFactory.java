package app.listings.dao;

import com.elrarix.database.Database;

import f.b.b;

/**
 * Every get builds a new ListingRepository from the provider's current database. No instance is
 * kept here.
 */
public final class ListingRepositoryFactory implements b {
  public final h.a.a<Database> databaseProvider;

  public ListingRepositoryFactory(h.a.a<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return new ListingRepository(databaseProvider.get());
  }
}
