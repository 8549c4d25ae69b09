/*
 * Provides one shared selector that reads the loadState field of a search data source, for any API
 * that takes an androidx Function.
 */
package app.data.subreddit;

import androidx.arch.core.util.Function;

import app.subreddits.paging.SearchSubredditDataSource;

/**
 * Stateless selector from a SearchSubredditDataSource to its loadState; any other input throws
 * ClassCastException.
 */
public final class SearchLoadStateFunction implements Function {
    /**
     * Holds no state, so one instance serves every caller, and the private constructor keeps it
     * the only one.
     */
    public static final SearchLoadStateFunction INSTANCE = new SearchLoadStateFunction();

    @Override
    public final Object apply(Object input) {
        return ((SearchSubredditDataSource) input).loadState;
    }

    private SearchLoadStateFunction() {
    }
}
