/*
 * Members injector for HomeFragment, obtained from its nested Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.home.HomeFragment;

import dagger.android.AndroidInjector;

public interface HomeFragmentInjector extends AndroidInjector<HomeFragment> {
    public interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
