package app.data.subreddit;

import app.data.subreddit.mapper.RemoteSubredditMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SubredditRepository on every get(), reading both providers at that moment.
 */
public final class SubredditRepositoryFactory implements Factory {
    public final Provider<RemoteSubredditMapper> localSourceProvider;

    public final Provider<app.subreddits.db.SubredditRepository> remoteSourceProvider;

    public SubredditRepositoryFactory(Provider<RemoteSubredditMapper> localSourceProvider, Provider<app.subreddits.db.SubredditRepository> remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public Object get() {
        return new SubredditRepository(
                this.localSourceProvider.get(), this.remoteSourceProvider.get());
    }
}
