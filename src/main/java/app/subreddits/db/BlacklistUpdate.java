/*
 * Sets or clears the blacklisted flag of one subreddit row when called, running the shared
 * blacklistUpdate statement of SubredditDaoImpl inside a transaction on its RoomDatabase and
 * returning null.
 */
package app.subreddits.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.subreddit.model.SubredditData;

import java.util.concurrent.Callable;

public class BlacklistUpdate implements Callable {
    public final SubredditDaoImpl database;
    public final boolean enabled;
    public final String name;

    public BlacklistUpdate(SubredditDaoImpl database, boolean enabled, String name) {
        this.database = database;
        this.enabled = enabled;
        this.name = name;
    }

    @Override
    public Object call() throws Exception {
        // The statement is pooled by the DAO, so it is acquired here and must be released in the
        // finally block whatever happens.
        SupportSQLiteStatement _stmt = database.blacklistUpdate.acquire();
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _stmt.bindLong(1, (long) (enabled ? 1 : 0));
        if (name == null) {
            _stmt.bindNull(2);
        } else {
            // Names are stored lower-cased, so the name is matched in that form.
            _stmt.bindString(2, SubredditData.normalizeName(name));
        }
        database.database.beginTransaction();
        try {
            // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the change back.
            _stmt.executeUpdateDelete();
            database.database.setTransactionSuccessful();
            return null;
        } finally {
            database.database.endTransaction();
            database.blacklistUpdate.release(_stmt);
        }
    }
}
