/*
 * Dagger factory that builds a new ListingViewModel on each get() call, taking a repository,
 * request params and router from their providers at that moment. Each call receives whatever
 * instances the providers return then.
 */
package app.listings.paged;

import app.listings.ListingsRequestParams;
import app.paging.listings.ListingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class ListingViewModelFactory implements Factory {

    /**
     * Providers are stored as they are and resolved only inside get().
     */
    public final Provider<Router> routerProvider;

    public final Provider<ListingsRepository> listingsRepositoryProvider;

    public final Provider<ListingsRequestParams> paramsProvider;

    /**
     * Argument order differs from the fields: repository, request params, then router, matching the
     * ListingViewModel constructor.
     */
    public ListingViewModelFactory(Provider<ListingsRepository> listingsRepositoryProvider, Provider<ListingsRequestParams> paramsProvider, Provider<Router> routerProvider) {
        this.listingsRepositoryProvider = listingsRepositoryProvider;
        this.paramsProvider = paramsProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        return new ListingViewModel(this.listingsRepositoryProvider.get(), this.paramsProvider.get(), this.routerProvider.get());
    }
}
