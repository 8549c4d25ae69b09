/*
 * Dagger factory that builds a new SubredditRepository from the Database provider on each get
 * call.
 */
package app.subreddits.db;

import com.elrarix.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubredditRepositoryFactory implements Factory<SubredditRepository> {
    public final Provider<Database> databaseProvider;

    public SubredditRepositoryFactory(Provider<Database> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SubredditRepository get() {
        // Each call creates a new repository, which reads the whole subreddit table and registers
        // another invalidation observer.
        return new SubredditRepository(databaseProvider.get());
    }
}
