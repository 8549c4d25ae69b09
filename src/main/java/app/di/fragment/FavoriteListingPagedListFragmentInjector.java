/*
 * Dagger Android injector that fills the injected members of FavoriteListingPagedListFragment;
 * instances come from its Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;

import dagger.android.AndroidInjector;

public interface FavoriteListingPagedListFragmentInjector extends AndroidInjector<FavoriteListingPagedListFragment> {
    public interface Builder extends AndroidInjector.Factory<FavoriteListingPagedListFragment> {
    }
}
