package app.listings.dao;

import java.util.concurrent.Callable;

public class FavoriteInsert implements Callable<java.lang.Void> {
  public final PostDao_Impl dao;
  public final app.listings.db.FavoriteListing listing;

  public FavoriteInsert(PostDao_Impl dao, app.listings.db.FavoriteListing listing) {
    this.dao = dao;
    this.listing = listing;
  }

  @Override
  public java.lang.Void call() {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back. The call always returns null.
    dao.__db.beginTransaction();
    try {
      dao.__favoriteInsertionAdapter.insert(listing);
      dao.__db.setTransactionSuccessful();
      return null;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
