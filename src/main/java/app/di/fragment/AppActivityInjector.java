/*
 * Dagger Android members injector for AppActivity, created through its nested Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.app.AppActivity;

import dagger.android.AndroidInjector;

public interface AppActivityInjector extends AndroidInjector<AppActivity> {
    public interface Builder extends AndroidInjector.Factory<AppActivity> {
    }
}
