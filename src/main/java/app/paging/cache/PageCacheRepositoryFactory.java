package app.paging.cache;

import app.paging.comments.db.CommentRepository;

/**
 * Builds a new PageCacheRepository on each get. The two CommentRepository types share a simple
 * name but come from different packages.
 */
public final class PageCacheRepositoryFactory implements f.b.b {

    public final h.a.a<app.paging.comments.repository.CommentRepository> databaseProvider;
    public final h.a.a<CommentRepository> cacheDaoProvider;

    public PageCacheRepositoryFactory(
            h.a.a<app.paging.comments.repository.CommentRepository> databaseProvider,
            h.a.a<CommentRepository> cacheDaoProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.cacheDaoProvider = cacheDaoProvider;
    }

    @Override
    public Object get() {
        return new PageCacheRepository(databaseProvider.get(), cacheDaoProvider.get());
    }
}
