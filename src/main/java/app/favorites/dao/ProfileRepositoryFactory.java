package app.favorites.dao;

import com.elrarix.database.Database;

import f.b.b;

import h.a.a;

/**
 * Creates a new ProfileRepository on every get(), taking the database from the provider each time.
 */
public final class ProfileRepositoryFactory implements b {

    public final a<Database> databaseProvider;

    public ProfileRepositoryFactory(a<Database> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        return new ProfileRepository(databaseProvider.get());
    }
}
