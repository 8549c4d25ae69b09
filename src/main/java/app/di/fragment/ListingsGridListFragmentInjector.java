/*
 * Dagger Android injector for ListingsGridListFragment, produced by the Builder factory nested
 * inside it.
 */
package app.di.fragment;

import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import dagger.android.AndroidInjector;

public interface ListingsGridListFragmentInjector extends AndroidInjector<ListingsGridListFragment> {
    public interface Builder extends AndroidInjector.Factory<ListingsGridListFragment> {
    }
}
