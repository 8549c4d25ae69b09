package app.listings.repository;

import app.subreddits.db.SubredditRepository;

import app.auth.client.RedditClient;

import h.a.a;

/**
 * Each get() builds a new ListingRepository, taking both dependencies from their providers at that
 * moment.
 */
public final class ListingRepositoryFactory implements f.b.b {

    public final a<RedditClient> redditClientProvider;
    public final a<SubredditRepository> filterProvider;

    public ListingRepositoryFactory(a<RedditClient> redditClientProvider,
                                    a<SubredditRepository> filterProvider) {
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
