/*
 * Settings screen under the fixed key SettingsScreen, so an existing fragment with that tag is
 * reshown.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.settings.SettingsScreenFragment;

public final class SettingsScreen extends Screen {

    public SettingsScreen() {
        screenKey = "SettingsScreen";
    }

    @Override
    public Fragment getFragment() {
        return new SettingsScreenFragment();
    }

}
