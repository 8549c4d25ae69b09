package app.subreddits.db;

import com.elrarix.database.Database;

import f.b.b;

import h.a.a;

/**
 * Builds a new SubredditRepository on every get(), and each one registers its own invalidation
 * observer.
 */
public final class SubredditRepositoryFactory implements b {
    public final a<Database> databaseProvider;

    public SubredditRepositoryFactory(a<Database> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SubredditRepository get() {
        return new SubredditRepository(databaseProvider.get());
    }
}
