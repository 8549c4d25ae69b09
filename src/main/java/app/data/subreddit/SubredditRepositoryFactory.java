package app.data.subreddit;

import app.data.subreddit.mapper.SubredditMapper2;

import f.b.b;

import h.a.a;

/**
 * Builds a new SubredditRepository on every get(), reading both providers at that moment.
 */
public final class SubredditRepositoryFactory implements b {
    public final a<SubredditMapper2> localSourceProvider;

    public final a<com.elrarix.data.source.subreddits.db.SubredditRepository> remoteSourceProvider;

    public SubredditRepositoryFactory(a<SubredditMapper2> localSourceProvider, a<com.elrarix.data.source.subreddits.db.SubredditRepository> remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public Object get() {
        return new SubredditRepository(
                this.localSourceProvider.get(), this.remoteSourceProvider.get());
    }
}
