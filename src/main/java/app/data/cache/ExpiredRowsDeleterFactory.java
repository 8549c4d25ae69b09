package app.data.cache;

import app.favorites.dao.ProfileRepository;
import app.profiles.source.ProfileSource;

import f.b.b;

import h.a.a;

/**
 * Each get() call builds a new ExpiredRowsDeleter, reading both providers at that moment.
 */
public final class ExpiredRowsDeleterFactory implements b {
    public final a<ProfileRepository> databaseProvider;

    public final a<ProfileSource> mapperProvider;

    public ExpiredRowsDeleterFactory(a<ProfileRepository> databaseProvider, a<ProfileSource> mapperProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return new ExpiredRowsDeleter(this.databaseProvider.get(), this.mapperProvider.get());
    }
}
