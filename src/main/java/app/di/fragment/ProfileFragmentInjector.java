/*
 * Members injector for ProfileFragment, created by the Builder factory declared inside it.
 */
package app.di.fragment;

import com.elrarix.ui.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public interface ProfileFragmentInjector extends AndroidInjector<ProfileFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileFragment> {
    }
}
