/*
 * Dagger Android injector for FavoriteSubredditsListFragment, created by the Builder factory
 * declared inside it.
 */
package app.di.fragment;

import com.elrarix.ui.subreddit.favorites.list.FavoriteSubredditsListFragment;

import dagger.android.AndroidInjector;

public interface FavoriteSubredditsListFragmentInjector extends AndroidInjector<FavoriteSubredditsListFragment> {
    public interface Builder extends AndroidInjector.Factory<FavoriteSubredditsListFragment> {
    }
}
