/*
 * Inserts one favorite through the DAO's insertion adapter inside a transaction and returns null,
 * so it can back Completable.fromCallable. If the insert throws, setTransactionSuccessful is
 * skipped and endTransaction does not commit the write.
 */
package app.listings.dao;

import java.util.concurrent.Callable;

public class FavoriteInsert implements Callable<java.lang.Void> {
  public final ListingDaoImpl dao;
  public final app.listings.db.FavoriteListing listing;

  public FavoriteInsert(ListingDaoImpl dao, app.listings.db.FavoriteListing listing) {
    this.dao = dao;
    this.listing = listing;
  }

  @Override
  public java.lang.Void call() {
    dao.database.beginTransaction();
    try {
      dao.favoriteInsertionAdapter.insert(listing);
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      dao.database.endTransaction();
    }
  }
}
