/*
 * Dagger factory that builds a new ExpiredRowsDeleter on every get call. It reads the profile
 * repository and profile source from their providers at that moment, not when the factory is
 * created.
 */
package app.data.cache;

import app.favorites.dao.ProfileRepository;
import app.profiles.source.ProfileSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpiredRowsDeleterFactory implements Factory {
    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<ProfileSource> profileSourceProvider;

    public ExpiredRowsDeleterFactory(Provider<ProfileRepository> profileRepositoryProvider, Provider<ProfileSource> profileSourceProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.profileSourceProvider = profileSourceProvider;
    }

    @Override
    public Object get() {
        // Declared as Object because the raw Factory type is implemented, so callers cast the
        // result.
        return new ExpiredRowsDeleter(this.profileRepositoryProvider.get(), this.profileSourceProvider.get());
    }
}
