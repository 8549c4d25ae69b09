/*
 * Members injector for FavoriteProfilesListFragment; Dagger Android obtains it through the nested
 * Builder factory interface.
 */
package app.di.fragment;

import com.elrarix.ui.profileforeign.favorites.list.FavoriteProfilesListFragment;

import dagger.android.AndroidInjector;

public interface FavoriteProfilesListFragmentInjector extends AndroidInjector<FavoriteProfilesListFragment> {
    public interface Builder extends AndroidInjector.Factory<FavoriteProfilesListFragment> {
    }
}
