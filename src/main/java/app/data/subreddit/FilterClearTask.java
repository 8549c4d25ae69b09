/*
 * Callable that, when run, interrupts any load in progress on the factory's latest search data
 * source, through SubredditRepository.clearCache, and returns null.
 */
package app.data.subreddit;

import app.subreddits.paging.SearchSubredditDataSourceFactory;

import java.util.concurrent.Callable;

public final class FilterClearTask implements Callable {
    private final SearchSubredditDataSourceFactory factory;

    public FilterClearTask(SearchSubredditDataSourceFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object call() {
        return SubredditRepository.clearCache(this.factory);
    }
}
