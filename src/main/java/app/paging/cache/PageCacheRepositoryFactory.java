/*
 * Dagger factory that creates a new PageCacheRepository on every get call, taking the remote
 * comment repository and the cache repository from their providers at that time. The two
 * CommentRepository types are distinct classes from different packages.
 */
package app.paging.cache;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.paging.comments.db.CommentRepository;

public final class PageCacheRepositoryFactory implements Factory {

    public final Provider<app.comments.repository.CommentRepository> remoteSourceProvider;
    public final Provider<CommentRepository> cacheDaoProvider;

    public PageCacheRepositoryFactory(
            Provider<app.comments.repository.CommentRepository> remoteSourceProvider,
            Provider<CommentRepository> cacheDaoProvider
    ) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.cacheDaoProvider = cacheDaoProvider;
    }

    @Override
    public Object get() {
        return new PageCacheRepository(remoteSourceProvider.get(), cacheDaoProvider.get());
    }
}
