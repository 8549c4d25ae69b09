package app.data.subreddit;

import androidx.arch.core.util.Function;

import app.subreddits.paging.SearchSubredditDataSource;

/**
 * Stateless selector from a SearchSubredditDataSource to its loadState; any other input throws
 * ClassCastException.
 */
public final class BlacklistTypeFunction implements Function {
    public static final BlacklistTypeFunction INSTANCE = new BlacklistTypeFunction();

    @Override
    public final Object apply(Object input) {
        return ((SearchSubredditDataSource) input).loadState;
    }

    private BlacklistTypeFunction() {
    }
}
