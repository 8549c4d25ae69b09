/*
 * Runs a prepared Room query and collects the first column of each row as a string; markFavorites
 * uses it to read which of a page's names are favorites.
 */
package app.subreddits.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FavoriteNamesQuery implements Callable {
    public final SubredditDaoImpl database;
    public final RoomSQLiteQuery query;

    public FavoriteNamesQuery(SubredditDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public void finalize() {
        // Releases the pooled query only when this callable is garbage-collected, not after call
        // returns.
        query.release();
    }

    @Override
    public List<String> call() throws Exception {
        Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query must select the name first; a NULL value is
                // added as null.
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
