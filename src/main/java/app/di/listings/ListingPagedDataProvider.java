/*
 * Dagger factory that supplies ListingsRequestParams for the paged listings screen by asking the
 * ListingPagedListFragment from its provider for its listing request. Each get() call queries the
 * fragment again and keeps no cached result.
 */
package app.di.listings;

import app.listings.ListingsRequestParams;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingPagedDataProvider implements Factory<ListingsRequestParams> {
    public final ListingsModule module;
    public final Provider<ListingPagedListFragment> fragmentProvider;

    public ListingPagedDataProvider( ListingsModule module, Provider<ListingPagedListFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ListingsRequestParams get() {
        ListingPagedListFragment fragment = this.fragmentProvider.get();
        ListingsRequestParams requestParams = fragment.getListingRequest();
        // If the fragment does not yet hold a request, this throws NullPointerException, so the
        // fragment must have its request before injection.
        Preconditions.checkNotNull(requestParams, "Cannot return null from a non-@Nullable @Provides method");
        return requestParams;
    }
}
