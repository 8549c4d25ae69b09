/*
 * Room data access for the comments table. It holds the insertion adapter and the delete
 * statements that CommentRepository drives directly, and it builds loadComments, a deferred range
 * query. Every statement is created once per instance over the same RoomDatabase, and each column
 * in the insert list must keep the position that matches its bind index. loadComments binds its
 * arguments at call time but reads the table only when the returned Maybe is subscribed.
 */
package app.paging.comments.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comments.entity.CommentEntity;
import app.core.converters.Converters;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommentDao_Impl implements CommentDao {
	public final RoomDatabase __db;

	/**
	 * INSERT OR REPLACE: a row that breaks a unique or primary key constraint replaces the stored
	 * row instead of failing, so saving the same comments twice overwrites them.
	 */
	public final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity;

	/**
	 * Removes rows whose cached_time is at or before the bound time.
	 */
	public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

	/**
	 * Removes all rows of one request id; replaceComments runs it before reinserting.
	 */
	public final SharedSQLiteStatement __preparedStmtOfDeleteByRequest;

	/**
	 * Applies both filters together: one request's rows cached at or before the bound time.
	 */
	public final SharedSQLiteStatement __preparedStmtOfDeleteByRequestAndTime;

	public CommentDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `comments` (`cached_time`,`index_in_response`,`id`,`request_id`,`subredditId`,`postId`,`author`,`comment`,`date`,`likes`,`depth`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
				stmt.bindLong(1, value.cachedTime);
				stmt.bindLong(2, value.indexInResponse);
				if (value.id == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.id);
				}
				if (value.requestId == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.requestId);
				}
				if (value.subredditId == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.subredditId);
				}
				if (value.postId == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.postId);
				}
				final String _tmp;
				_tmp = Converters.toJson(value.author);
				if (_tmp == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, _tmp);
				}
				if (value.body == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.body);
				}
				stmt.bindLong(9, value.createdUtc);
				stmt.bindLong(10, value.score);
				stmt.bindLong(11, value.depth);
			}
		};

		this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM comments WHERE cached_time <= ?";
			}
		};
		this.__preparedStmtOfDeleteByRequest = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM comments WHERE request_id = ?";
			}
		};
		this.__preparedStmtOfDeleteByRequestAndTime = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM comments WHERE request_id = ? AND cached_time <= ?";
			}
		};
		new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM comments";
			}
		};
	}

	/**
	 * Returns up to limit rows of one request whose index_in_response is at least start, in index
	 * order. Start 31 and limit 10 over indexes 0 to 99 give 31 to 40.
	 */
	public Maybe<List<CommentEntity>> loadComments(final String requestId, final int start, final int limit) {
		final String _sql;
		_sql = "SELECT * FROM comments WHERE request_id = ? AND index_in_response >= ?  ORDER BY index_in_response LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		// A null requestId binds NULL, and because request_id = NULL is never true in SQL, no rows
		// come back.
		if (requestId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, requestId);
		}

		_argIndex = 2;
		_statement.bindLong(_argIndex, start);

		_argIndex = 3;
		_statement.bindLong(_argIndex, limit);
		// The callable reruns on each subscription with the same bound statement. When no rows
		// match, it emits an empty list, not an empty Maybe.
		return Maybe.fromCallable(new Callable<List<CommentEntity>>() {
			@Override
			public List<CommentEntity> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Columns are found by name, so the mapping does not depend on table column
					// order; a missing name throws.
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
					final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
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
						_item.author = Converters.fromJson(_tmp);
						_item.body = _cursor.getString(_cursorIndexOfBody);
						_item.createdUtc = _cursor.getLong(_cursorIndexOfCreatedUtc);
						_item.score = _cursor.getInt(_cursorIndexOfScore);
						_item.depth = _cursor.getInt(_cursorIndexOfDepth);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				// The statement goes back to Room's pool only at finalization, because repeat
				// subscriptions still need it bound.
				_statement.release();
			}
		});
	}

}
