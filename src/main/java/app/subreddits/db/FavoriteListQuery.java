/*
 * Runs a prepared Room query and maps each row to a FavoriteSubredditData built from its name and
 * added_at columns, returning the rows in cursor order.
 */
package app.subreddits.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.subreddit.model.FavoriteSubredditData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FavoriteListQuery implements Callable<List<FavoriteSubredditData>> {
    public final SubredditDaoImpl database;
    public final RoomSQLiteQuery query;

    public FavoriteListQuery(SubredditDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * The pooled RoomSQLiteQuery goes back to Room's pool only when this object is
     * garbage-collected, so call may run it more than once before that.
     */
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<FavoriteSubredditData> call() throws Exception {
        // The cursor is closed in finally, even when reading a row throws.
        Cursor cursor = DBUtil.query(this.database.database, query, false, null);
        try {
            // Both column indexes are resolved once before the loop; a result set lacking either
            // column throws instead of mapping partial rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "added_at");
            // An empty result gives an empty list, not null.
            List<FavoriteSubredditData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(columnIndexOrThrow);
                FavoriteSubredditData favoriteSubredditData = new FavoriteSubredditData(name);
                favoriteSubredditData.addedAt = cursor.getLong(columnIndexOrThrow2);
                result.add(favoriteSubredditData);
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
