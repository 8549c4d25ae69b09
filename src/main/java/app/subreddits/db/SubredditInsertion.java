package app.subreddits.db;

import app.data.subreddit.model.SortType;

import java.util.concurrent.Callable;

public class SubredditInsertion implements Callable {
    public final SubredditDaoImpl database;
    public final SortType subreddit;

    public SubredditInsertion(SubredditDaoImpl database, SortType subreddit) {
        this.database = database;
        this.subreddit = subreddit;
    }

    @Override
    public Object call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.database.beginTransaction();
        try {
            database.subredditInsertion.insert(subreddit);
            database.database.setTransactionSuccessful();
            return null;
        } finally {
            database.database.endTransaction();
        }
    }
}
