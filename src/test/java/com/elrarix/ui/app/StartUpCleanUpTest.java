/*
 * Checks the cleanup of cached rows at App's start. SeededApp writes rows into listings, profiles
 * and comments before App.onCreate runs, with cached_time in milliseconds: for each age limit, one
 * row just past it and one just inside it. The test then polls until only the rows with id new
 * remain in each table, so the cleanup may finish after the start returns.
 */
package com.elrarix.ui.app;

import static com.elrarix.ui.listings.FeedScreensTest.until;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elrarix.App;
import com.elrarix.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.di.factory.AppModule;
import app.di.factory.DatabaseFactory;

/** App's start deletes cached listings and profiles older than 10 minutes and comments older than 10 days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartUpCleanUpTest.SeededApp.class)
public class StartUpCleanUpTest {
    /**
     * One minute in milliseconds, the unit of cached_time and System.currentTimeMillis.
     */
    static final long MINUTE = 60_000L;

    /** The app starting on a database that an earlier run left: one row past its limit, one within it. */
    public static class SeededApp extends App {
        @Override
        public void onCreate() {
            // Built by the same DatabaseFactory the app uses, and closed before super.onCreate so
            // that the app's own start then runs over these rows.
            Database database = new DatabaseFactory(new AppModule(), () -> this).get();
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            long now = System.currentTimeMillis();
            // Rows 11 and 9 minutes old sit one minute either side of the 10-minute limit.
            for (Object[] row : new Object[][]{{now - 11 * MINUTE, "old"}, {now - 9 * MINUTE, "new"}}) {
                db.execSQL("INSERT INTO listings (cached_time, index_in_response, id, request_id, type, subreddit, thumbWidth,"
                        + " thumbHeight, width, height, numComments, score) VALUES (?, 0, ?, 'r', 0, 'cats', 0, 0, 0, 0, 0, 0)", row);
                db.execSQL("INSERT INTO profiles (cached_time, index_in_response, id, name) VALUES (?, 0, ?, 'n')", row);
            }
            // 10 days is 10 × 24 × 60 = 14400 minutes, so rows 14401 and 14399 minutes old sit one
            // minute either side of that limit.
            for (Object[] row : new Object[][]{{now - 14401 * MINUTE, "old"}, {now - 14399 * MINUTE, "new"}}) {
                db.execSQL("INSERT INTO comments (cached_time, index_in_response, id, request_id, date, likes, depth)"
                        + " VALUES (?, 0, ?, 'r', 0, 0, 0)", row);
            }
            database.close();
            super.onCreate();
        }
    }

    static String ids(SupportSQLiteDatabase db, String table) {
        // group_concat joins every remaining id into one string, so exactly new means only that
        // row is left. On an empty table SQLite returns null, which also fails the check.
        try (Cursor cursor = db.query("SELECT group_concat(id) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void rowsPastTheirLimitAreGoneAfterTheStart() throws Exception {
        SupportSQLiteDatabase db = App.appComponent.databaseProvider.get().getOpenHelper().getReadableDatabase();

        until(() -> "new".equals(ids(db, "listings")) && "new".equals(ids(db, "profiles")) && "new".equals(ids(db, "comments")));
    }
}
