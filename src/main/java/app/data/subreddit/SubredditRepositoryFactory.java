/*
 * Dagger factory that builds a new SubredditRepository on every get call. It takes the remote
 * mapper and the local repository from their providers at call time.
 */
package app.data.subreddit;

import app.data.subreddit.mapper.RemoteSubredditMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubredditRepositoryFactory implements Factory {
    public final Provider<RemoteSubredditMapper> searchApiProvider;

    public final Provider<app.subreddits.db.SubredditRepository> localRepositoryProvider;

    public SubredditRepositoryFactory(Provider<RemoteSubredditMapper> searchApiProvider, Provider<app.subreddits.db.SubredditRepository> localRepositoryProvider) {
        this.searchApiProvider = searchApiProvider;
        this.localRepositoryProvider = localRepositoryProvider;
    }

    @Override
    public Object get() {
        // The local repository is the app.subreddits.db type, not this package's
        // SubredditRepository.
        return new SubredditRepository(
                this.searchApiProvider.get(), this.localRepositoryProvider.get());
    }
}
