/*
 * Dagger Factory that constructs a ListingsListViewModel from the repository, request params and
 * router supplied by its three providers.
 */
package app.listings.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.listings.ListingsRequestParams;
import app.paging.listings.ListingsRepository;

import ru.terrakok.cicerone.Router;

/**
 * Builds a new ListingsListViewModel on every get() call, reading repository, params and router
 * values from its three fields at that moment.
 */
public final class ListingsListViewModelFactory implements Factory {

    /**
     * Providers are queried only inside get(), never in the constructor.
     */
    public final Provider<ListingsRepository> repositoryProvider;
    public final Provider<ListingsRequestParams> paramsProvider;
    public final Provider<Router> routerProvider;


    public ListingsListViewModelFactory(Provider<ListingsRepository> repositoryProvider,
                                        Provider<ListingsRequestParams> paramsProvider,
                                        Provider<Router> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.paramsProvider = paramsProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        // Provider values are passed in constructor order; loadPagedList later changes the params'
        // limit, and anything else holding the same params object sees that change.
        return new ListingsListViewModel(repositoryProvider.get(), paramsProvider.get(), routerProvider.get());
    }
}
