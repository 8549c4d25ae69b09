/*
 * Members injector for NewVersionFragment; Dagger Android creates it through the nested Builder.
 */
package app.di.fragment;

import com.elrarix.ui.newversion.NewVersionFragment;

import dagger.android.AndroidInjector;

public interface NewVersionFragmentInjector extends AndroidInjector<NewVersionFragment> {
    public interface Builder extends AndroidInjector.Factory<NewVersionFragment> {
    }
}
