package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.settings.SettingsScreenFragment;

public final class SettingsScreen extends Screen {

    public SettingsScreen() {
        // Fixed tag, so showing it again reuses the existing fragment.
        a_4 = "SettingsScreen";
    }

    @Override
    public Fragment a() {
        return new SettingsScreenFragment();
    }

}
