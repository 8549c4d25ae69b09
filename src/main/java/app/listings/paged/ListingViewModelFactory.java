package app.listings.paged;

import app.listings.ListingsRequestParams;
import app.paging.listings.ListingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

/**
 * Creates a new ListingViewModel on every get(), reading each dependency from its provider at that
 * moment.
 */
public final class ListingViewModelFactory implements Factory {

    public final Provider<Router> cacheProvider;

    public final Provider<ListingsRepository> sessionProvider;

    public final Provider<ListingsRequestParams> repositoryProvider;

    /**
     * Argument order differs from the fields: repository, request params, then cache, matching the
     * ListingViewModel constructor.
     */
    public ListingViewModelFactory(Provider<ListingsRepository> sessionProvider, Provider<ListingsRequestParams> repositoryProvider, Provider<Router> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        return new ListingViewModel(this.sessionProvider.get(), this.repositoryProvider.get(), this.cacheProvider.get());
    }
}
