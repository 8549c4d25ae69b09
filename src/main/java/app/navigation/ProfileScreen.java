package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.profile.ProfileFragment;

public final class ProfileScreen extends Screen {

    public ProfileScreen() {
        // Fixed tag, so showing it again reuses the existing fragment.
        a_4 = "ProfileScreen";
    }

    @Override
    public Fragment a() {
        return new ProfileFragment();
    }

}
