/*
 * Dagger factory that supplies ListingsRequestParams for the listings grid by calling
 * getRequestParams() on the ListingsGridListFragment from its provider. The fragment must already
 * hold its request params when injection runs.
 */
package app.di.listings;

import app.listings.ListingsRequestParams;

import com.elrarix.ui.listings.list.ListingsListFragmentAbstract;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingsGridDataProvider implements Factory<ListingsRequestParams> {

    public final ListingsGridModule module;

    public final Provider<ListingsGridListFragment> fragmentProvider;

    public ListingsGridDataProvider(ListingsGridModule module, Provider<ListingsGridListFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ListingsRequestParams get() {
        // The fragment is held as its ListingsListFragmentAbstract base type, through which
        // getRequestParams() is reached.
        ListingsListFragmentAbstract fragment = this.fragmentProvider.get();
        ListingsRequestParams requestParams = fragment.getRequestParams();
        // Null request params make this throw NullPointerException rather than inject null.
        Preconditions.checkNotNull(requestParams, "Cannot return null from a non-@Nullable @Provides method");
        return requestParams;
    }
}
