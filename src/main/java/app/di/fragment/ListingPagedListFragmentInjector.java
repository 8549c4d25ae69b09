/*
 * Dagger Android injector for ListingPagedListFragment; the nested Builder is the factory that
 * creates it.
 */
package app.di.fragment;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

import dagger.android.AndroidInjector;

public interface ListingPagedListFragmentInjector extends AndroidInjector<ListingPagedListFragment> {
    public interface Builder extends AndroidInjector.Factory<ListingPagedListFragment> {
    }
}
