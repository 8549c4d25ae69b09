/*
 * Dagger Android injector for SettingsScreenFragment; instances come from the nested Builder
 * factory.
 */
package app.di.fragment;

import com.elrarix.ui.settings.SettingsScreenFragment;

import dagger.android.AndroidInjector;

public interface SettingsScreenFragmentInjector extends AndroidInjector<SettingsScreenFragment> {
    public interface Builder extends AndroidInjector.Factory<SettingsScreenFragment> {
    }
}
