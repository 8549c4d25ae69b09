package app.listings.list;

import f.b.b;

import app.listings.ListingsRequestParams;
import app.paging.listings.ListingsRepository;

import p.a.a.e_2;

/**
 * Builds a new ListingsListViewModel on every get() call, reading repository, params and favorite
 * store from its three fields at that moment.
 */
public final class ListingsListViewModelFactory implements b {

    public final h.a.a<ListingsRepository> repositoryProvider;
    public final h.a.a<ListingsRequestParams> paramsProvider;
    public final h.a.a<e_2> favoriteProvider;


    public ListingsListViewModelFactory(h.a.a<ListingsRepository> repositoryProvider,
                                        h.a.a<ListingsRequestParams> paramsProvider,
                                        h.a.a<e_2> favoriteProvider) {
        this.repositoryProvider = repositoryProvider;
        this.paramsProvider = paramsProvider;
        this.favoriteProvider = favoriteProvider;
    }

    @Override
    public Object get() {
        return new ListingsListViewModel(repositoryProvider.get(), paramsProvider.get(), favoriteProvider.get());
    }
}
