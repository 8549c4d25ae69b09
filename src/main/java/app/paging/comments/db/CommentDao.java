/*
 * Room DAO interface without methods; CommentDao_Impl holds the actual queries.
 */
package app.paging.comments.db;

import androidx.room.Dao;

@Dao
public interface CommentDao {

}
