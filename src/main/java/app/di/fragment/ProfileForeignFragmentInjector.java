/*
 * Dagger Android injector for ProfileForeignFragment, obtained through its nested Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.profileforeign.ProfileForeignFragment;

import dagger.android.AndroidInjector;

public interface ProfileForeignFragmentInjector extends AndroidInjector<ProfileForeignFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileForeignFragment> {
    }
}
