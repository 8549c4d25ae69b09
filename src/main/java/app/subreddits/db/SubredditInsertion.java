/*
 * Inserts or replaces one subreddit row when called, through SubredditDaoImpl.subredditInsertion
 * in its own transaction, and returns null; insertSubreddit chains it before adding the favorite.
 */
package app.subreddits.db;

import app.data.subreddit.model.SubredditData;

import java.util.concurrent.Callable;

public class SubredditInsertion implements Callable {
    public final SubredditDaoImpl database;
    public final SubredditData subreddit;

    public SubredditInsertion(SubredditDaoImpl database, SubredditData subreddit) {
        this.database = database;
        this.subreddit = subreddit;
    }

    @Override
    public Object call() throws Exception {
        database.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the row back.
            database.subredditInsertion.insert(subreddit);
            database.database.setTransactionSuccessful();
            return null;
        } finally {
            database.database.endTransaction();
        }
    }
}
