/*
 * Runs a prepared Room query and collects the first column of each row as a string, in cursor
 * order, without checking that column's name. The query is released only when this callable is
 * finalized.
 */
package app.listings.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class IdListQuery implements Callable<java.util.List<String>> {
  public final ListingDaoImpl dao;
  public final RoomSQLiteQuery _statement;

  public IdListQuery(ListingDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override

  public void finalize() {
    _statement.release();
  }

  @Override
  public java.util.List<String> call() {
    // An empty result gives an empty list. The cursor is closed in finally whether reading
    // succeeds or throws.
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    try {
      final java.util.List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
