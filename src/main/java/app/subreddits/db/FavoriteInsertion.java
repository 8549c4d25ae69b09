/*
 * Inserts one favorite row when called, through the favoriteInsertion adapter of SubredditDaoImpl
 * inside a database transaction, and returns null.
 */
package app.subreddits.db;

import app.data.subreddit.model.FavoriteSubredditData;

import java.util.concurrent.Callable;

public class FavoriteInsertion implements Callable {
    public final SubredditDaoImpl database;
    public final FavoriteSubredditData favorite;

    public FavoriteInsertion(SubredditDaoImpl database, FavoriteSubredditData favorite) {
        this.database = database;
        this.favorite = favorite;
    }

    @Override
    public Object call() throws Exception {
        database.database.beginTransaction();
        try {
            // The adapter uses INSERT OR REPLACE, so a conflicting row is replaced; if the insert
            // throws, the transaction rolls back on endTransaction.
            database.favoriteInsertion.insert(favorite);
            database.database.setTransactionSuccessful();
            return null;
        } finally {
            database.database.endTransaction();
        }
    }
}
