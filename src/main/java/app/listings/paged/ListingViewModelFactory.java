package app.listings.paged;

import app.listings.ListingsRequestParams;
import app.paging.listings.ListingsRepository;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

/**
 * Creates a new ListingViewModel on every get(), reading each dependency from its provider at that
 * moment.
 */
public final class ListingViewModelFactory implements b {

    public final a<e_2> cacheProvider;

    public final a<ListingsRepository> sessionProvider;

    public final a<ListingsRequestParams> repositoryProvider;

    /**
     * Argument order differs from the fields: repository, request params, then cache, matching the
     * ListingViewModel constructor.
     */
    public ListingViewModelFactory(a<ListingsRepository> sessionProvider, a<ListingsRequestParams> repositoryProvider, a<e_2> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        return new ListingViewModel(this.sessionProvider.get(), this.repositoryProvider.get(), this.cacheProvider.get());
    }
}
