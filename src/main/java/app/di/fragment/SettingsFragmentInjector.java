/*
 * Members injector for app.settings.SettingsFragment, obtained from the nested Builder factory.
 */
package app.di.fragment;

import app.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentInjector extends AndroidInjector<SettingsFragment> {
    public interface Builder extends AndroidInjector.Factory<SettingsFragment> {
    }
}
