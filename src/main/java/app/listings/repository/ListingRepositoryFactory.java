/*
 * Dagger-style factory that builds a new ListingRepository on every get() call, taking the client
 * and the subreddit repository from their providers at that moment. It implements the raw Factory
 * type, so get() returns a plain Object that callers must cast.
 */
package app.listings.repository;

import app.subreddits.db.SubredditRepository;

import app.auth.client.RedditClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListingRepositoryFactory implements Factory {

    public final Provider<RedditClient> redditClientProvider;
    public final Provider<SubredditRepository> filterProvider;

    public ListingRepositoryFactory(Provider<RedditClient> redditClientProvider,
                                    Provider<SubredditRepository> filterProvider) {
        this.redditClientProvider = redditClientProvider;
        this.filterProvider = filterProvider;
    }

    @Override
    public Object get() {
        return new ListingRepository(
            this.redditClientProvider.get(),
            this.filterProvider.get()
        );
    }
}
