/*
 * Tags cache reads by setting each entity's position to 2, and writes incoming comments with one
 * shared cachedTime inside a transaction. The stamp comes from the lowest-indexed row already
 * stored under the first item's request id, or else from the current time. replaceComments first
 * deletes the rows for the request key built from params, then does the same stamping and insert.
 */
package app.paging.comments.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrarix.database.Database;

import app.comments.CommentsRequestParams;
import app.comments.entity.CommentEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * Reads and writes cached comments through the database's commentDao.
 */
public class CommentRepository {
   public final Database database;

   public CommentRepository(@NonNull Database database) {
      this.database = database;
   }

   /**
    * Edits the entities in place and returns the same list. set() writes back the same reference,
    * so size and order stay as they were.
    */
   public static List<CommentEntity> markAllCached(List<CommentEntity> results) {
      final ListIterator<CommentEntity> iterator = results.listIterator();

      while (iterator.hasNext()) {
         CommentEntity entity = iterator.next();
         entity.position = 2;
         iterator.set(entity);
      }
      return results;
   }

   public Maybe<List<CommentEntity>> markResults(Maybe<List<CommentEntity>> results) {
      return results.map(CachedMarker.INSTANCE);
   }

   public void saveComments(@NonNull List<CommentEntity> data) {
      final ListIterator<CommentEntity> iterator = data.listIterator();
      long time = -1;

      while (iterator.hasNext()) {
         final CommentEntity item = iterator.next();
         // The lookup runs for the first item, and its time then serves every item; it repeats
         // only while the found time is 0 or less. A stored cachedTime of 500 stamps all new items
         // with 500.
         if (time <= 0) {
            // reuse the cache time of comments already stored for this request
            List<CommentEntity> all = ((CommentDao_Impl) database.commentDao()).loadComments(item.requestId, 0, 1).blockingGet(new ArrayList<>());
            time = (all.size() > 0 && all.get(0) != null) ? all.get(0).cachedTime : new Date().getTime();
         }
         item.cachedTime = time;
         iterator.set(item);
      }

      database.runInTransaction(() -> {
         CommentDao_Impl dao = (CommentDao_Impl) database.commentDao();
         dao.__db.assertNotSuspendingTransaction();
         dao.__db.beginTransaction();
         // setTransactionSuccessful is reached only if insert returns, so a throw rolls back the
         // whole list.
         try {
            dao.__insertionAdapterOfCommentEntity.insert(data);
            dao.__db.setTransactionSuccessful();
         } finally {
            dao.__db.endTransaction();
         }
      });
   }

   public void replaceComments(CommentsRequestParams params, List<CommentEntity> data) {
      String requestId = CommentEntity.requestKey(params);

      CommentDao_Impl dao = (CommentDao_Impl) database.commentDao();
      dao.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteByRequest.acquire();
      if (requestId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, requestId);
      }
      dao.__db.beginTransaction();
      // The delete commits in its own transaction before the insert below. The finally block
      // releases the shared statement even if the delete throws.
      try {
         statement.executeUpdateDelete();
         dao.__db.setTransactionSuccessful();
      } finally {
         dao.__db.endTransaction();
         dao.__preparedStmtOfDeleteByRequest.release(statement);
      }

      {
         final ListIterator<CommentEntity> iterator = data.listIterator();
         long time = -1;

         while (iterator.hasNext()) {
            final CommentEntity item = iterator.next();
            // If the items carry the request id that was just deleted, the lookup finds no row and
            // the current time is used.
            if (time <= 0) {
               List<CommentEntity> all = ((CommentDao_Impl) database.commentDao()).loadComments(item.requestId, 0, 1).blockingGet(new ArrayList<>());
               time = (all.size() > 0 && all.get(0) != null) ? all.get(0).cachedTime : new Date().getTime();
            }
            item.cachedTime = time;
            iterator.set(item);
         }
      }

      database.runInTransaction(() -> {
         CommentDao_Impl txDao = (CommentDao_Impl) database.commentDao();
         txDao.__db.assertNotSuspendingTransaction();
         txDao.__db.beginTransaction();
         try {
            txDao.__insertionAdapterOfCommentEntity.insert(data);
            txDao.__db.setTransactionSuccessful();
         } finally {
            txDao.__db.endTransaction();
         }
      });
   }
}
