/*
 * Dagger Android injector for FavoriteListingsGridListFragment, whose Builder factory creates an
 * injector for each fragment instance.
 */
package app.di.fragment;

import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;

import dagger.android.AndroidInjector;

public interface FavoriteListingsGridListFragmentInjector extends AndroidInjector<FavoriteListingsGridListFragment> {
    public interface Builder extends AndroidInjector.Factory<FavoriteListingsGridListFragment> {
    }
}
