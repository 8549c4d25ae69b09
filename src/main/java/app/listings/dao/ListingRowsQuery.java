/*
 * Runs a prepared Room query and maps each result row to a ListingData, copying seventeen named
 * columns; unlike the favorites mapping, it reads no added_at column. The callable owns the query,
 * may run it again on each call(), and releases it only on finalization. fetchListings wraps its
 * before-anchor query in this class.
 */
package app.listings.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.core.converters.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ListingRowsQuery implements Callable<java.util.List<app.listings.db.ListingData>> {
  public final ListingDaoImpl dao;
  public final RoomSQLiteQuery _statement;

  public ListingRowsQuery(ListingDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  /**
   * Tying release to garbage collection keeps the bound arguments alive across repeated call()
   * runs. The pool gets the query back only once the callable is finalized.
   */
  @Override

  public void finalize() {
    _statement.release();
  }

  @Override
  public java.util.List<app.listings.db.ListingData> call() {
    // Passing false uses the live cursor without copying it into memory, and null supplies no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    try {
      // Column indexes are resolved by name once per call. A missing column throws before any row
      // is read, so the query must select every one of these columns.
      final int _cursorIndexOfCachedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_time");
      final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "index_in_response");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubreddit = CursorUtil.getColumnIndexOrThrow(_cursor, "subreddit");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbWidth");
      final int _cursorIndexOfThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbHeight");
      final int _cursorIndexOfImagePreviewJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePreview");
      final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfNumComments = CursorUtil.getColumnIndexOrThrow(_cursor, "numComments");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // The list is presized from the row count, so no matching rows gives an empty list rather
      // than null.
      final java.util.List<app.listings.db.ListingData> _result = new ArrayList<app.listings.db.ListingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final app.listings.db.ListingData _item;
        _item = new app.listings.db.ListingData();
        _item.cachedTime = _cursor.getLong(_cursorIndexOfCachedTime);
        _item.indexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subreddit = _cursor.getString(_cursorIndexOfSubreddit);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.thumb = _cursor.getString(_cursorIndexOfThumb);
        _item.thumbWidth = _cursor.getInt(_cursorIndexOfThumbWidth);
        _item.thumbHeight = _cursor.getInt(_cursorIndexOfThumbHeight);
        _item.imagePreview = _cursor.getString(_cursorIndexOfImagePreviewJSON);
        _item.stream = _cursor.getString(_cursorIndexOfStream);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        // Of all the columns, only author passes through Converters.fromJson. Every other field is stored as
        // read.
        _item.author = Converters.fromJson(_cursor.getString(_cursorIndexOfAuthor));
        _item.numComments = _cursor.getInt(_cursorIndexOfNumComments);
        _item.score = _cursor.getInt(_cursorIndexOfScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally whether the loop completes or a read throws. The query
      // stays open for later calls.
      _cursor.close();
    }
  }
}
