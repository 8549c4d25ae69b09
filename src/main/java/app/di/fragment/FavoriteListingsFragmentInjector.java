/*
 * Members injector for FavoriteListingsFragment, built by the nested AndroidInjector.Factory
 * subtype Builder.
 */
package app.di.fragment;

import com.elrarix.ui.listings.favorites.FavoriteListingsFragment;

import dagger.android.AndroidInjector;

public interface FavoriteListingsFragmentInjector extends AndroidInjector<FavoriteListingsFragment> {
    public interface Builder extends AndroidInjector.Factory<FavoriteListingsFragment> {
    }
}
