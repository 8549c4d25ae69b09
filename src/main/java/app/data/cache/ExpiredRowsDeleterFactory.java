package app.data.cache;

import app.favorites.dao.ProfileRepository;
import app.profiles.source.ProfileSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call builds a new ExpiredRowsDeleter, reading both providers at that moment.
 */
public final class ExpiredRowsDeleterFactory implements Factory {
    public final Provider<ProfileRepository> databaseProvider;

    public final Provider<ProfileSource> mapperProvider;

    public ExpiredRowsDeleterFactory(Provider<ProfileRepository> databaseProvider, Provider<ProfileSource> mapperProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return new ExpiredRowsDeleter(this.databaseProvider.get(), this.mapperProvider.get());
    }
}
