/*
 * Runs a query built and bound by the caller against the DAO's database and maps each row to a
 * CommentEntity. It reads the same eleven columns as CommentDao_Impl.loadComments.
 * CommentDataSource wraps it in Maybe.fromCallable for its before-anchor range query, so the query
 * runs on each subscription.
 */
package app.paging.comments.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.comments.entity.CommentEntity;
import app.core.converters.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CommentsQueryCallable implements Callable<List<CommentEntity>> {
   public final CommentDao_Impl dao;
   /**
    * Owned by this object from construction. It must stay bound and unreleased while call may
    * still run, and it is given back only in finalize.
    */
   public final RoomSQLiteQuery _statement;

   public CommentsQueryCallable(CommentDao_Impl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
   }

   @Override
   public List<CommentEntity> call() throws Exception {
      // The statement must select every column read below, as SELECT * does; getColumnIndexOrThrow
      // throws on any absent name.
      final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
      try {
         final int _cursorIndexOfCachedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_time");
         final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "index_in_response");
         final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
         final int _cursorIndexOfSubredditId = CursorUtil.getColumnIndexOrThrow(_cursor, "subredditId");
         final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
         final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
         final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
         final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
         final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
         final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
         // Rows keep the query's own order, since no sorting happens here; an ORDER BY in the
         // query decides the result order.
         final List<CommentEntity> _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final CommentEntity _item;
            _item = new CommentEntity();
            _item.cachedTime = _cursor.getLong(_cursorIndexOfCachedTime);
            _item.indexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
            _item.id = _cursor.getString(_cursorIndexOfCommentId);
            _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
            _item.subredditId = _cursor.getString(_cursorIndexOfSubredditId);
            _item.postId = _cursor.getString(_cursorIndexOfPostId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAuthor);
            // author is stored as JSON text and decoded here.
            _item.author = Converters.fromJson(_tmp);
            _item.body = _cursor.getString(_cursorIndexOfBody);
            _item.createdUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
            _item.score = _cursor.getInt(_cursorIndexOfScore);
            _item.depth = _cursor.getInt(_cursorIndexOfDepth);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closed in finally so that a failed row mapping does not leave the cursor open.
         _cursor.close();
      }
   }

   @Override
   public void finalize() {
      _statement.release();
   }
}
