/*
 * Dagger Android injector for SearchFragment, built through its nested Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.search.SearchFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {
    public interface Builder extends AndroidInjector.Factory<SearchFragment> {
    }
}
