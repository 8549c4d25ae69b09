/*
 * Deletes rows with the DAO's shared deleteCachedBefore statement, binding the given timestamp as
 * its only argument, and returns the number of rows SQLite reports as changed.
 */
package app.listings.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteByTime implements Callable<java.lang.Integer> {
  public final ListingDaoImpl dao;
  public final long timestamp;

  public DeleteByTime(ListingDaoImpl dao, long timestamp) {
    this.dao = dao;
    this.timestamp = timestamp;
  }

  @Override
  public java.lang.Integer call() {
    final SupportSQLiteStatement _stmt = dao.deleteCachedBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    // The statement runs inside an explicit transaction. The finally block ends that transaction
    // and hands the statement back to the DAO even when execution throws.
    dao.database.beginTransaction();
    try {
      final java.lang.Integer _result = _stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
      dao.deleteCachedBefore.release(_stmt);
    }
  }
}
