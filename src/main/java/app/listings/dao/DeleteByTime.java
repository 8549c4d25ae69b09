package app.listings.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteByTime implements Callable<java.lang.Integer> {
  public final PostDao_Impl dao;
  public final long timestamp;

  public DeleteByTime(PostDao_Impl dao, long timestamp) {
    this.dao = dao;
    this.timestamp = timestamp;
  }

  @Override
  public java.lang.Integer call() {
    // The shared statement is bound before the transaction opens. It is released only after the
    // transaction ends, so the next caller gets it unbound. The call returns how many rows were
    // deleted.
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteCachedBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    dao.__db.beginTransaction();
    try {
      final java.lang.Integer _result = _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return _result;
    } finally {
      dao.__db.endTransaction();
      dao.__preparedStmtOfDeleteCachedBefore.release(_stmt);
    }
  }
}
