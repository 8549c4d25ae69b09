/*
 * Runs a query built by findSubreddits and maps every row through SubredditDaoImpl.mapSubreddit,
 * returning the list in cursor order.
 */
package app.subreddits.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.data.subreddit.model.SubredditData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SubredditListQuery implements Callable {
    public final SubredditDaoImpl database;
    /**
     * findSubreddits passes a SimpleSQLiteQuery, which comes from no pool, so this class has no
     * finalize that releases it.
     */
    public final SupportSQLiteQuery query;

    public SubredditListQuery(SubredditDaoImpl database, SupportSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<SubredditData> call() throws Exception {
        // The cursor is closed in finally, also when mapping a row throws; an empty result gives
        // an empty list.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        try {
            List<SubredditData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(SubredditDaoImpl.mapSubreddit(this.database, cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
