/*
 * Dagger factory that builds a new ProfileRepository on each get call, asking the provider for the
 * Database at that moment rather than at construction.
 */
package app.favorites.dao;

import com.elrarix.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {

    public final Provider<Database> databaseProvider;

    public ProfileRepositoryFactory(Provider<Database> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ProfileRepository get() {
        return new ProfileRepository(databaseProvider.get());
    }
}
