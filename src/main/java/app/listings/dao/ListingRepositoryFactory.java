/*
 * Builds a new ListingRepository on every get(), taking the Database from the injected provider at
 * call time rather than at construction.
 */
package app.listings.dao;

import com.elrarix.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingRepositoryFactory implements Factory<ListingRepository> {
  public final Provider<Database> databaseProvider;

  public ListingRepositoryFactory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ListingRepository get() {
    return new ListingRepository(databaseProvider.get());
  }
}
