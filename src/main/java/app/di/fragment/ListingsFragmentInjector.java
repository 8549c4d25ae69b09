/*
 * Members injector for ListingsFragment, created through the nested Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.listings.ListingsFragment;

import dagger.android.AndroidInjector;

public interface ListingsFragmentInjector extends AndroidInjector<ListingsFragment> {
    public interface Builder extends AndroidInjector.Factory<ListingsFragment> {
    }
}
