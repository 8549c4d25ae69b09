/*
 * Profile screen under the fixed key ProfileScreen; an existing profile fragment is reshown
 * instead of rebuilt.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.profile.ProfileFragment;

public final class ProfileScreen extends Screen {

    public ProfileScreen() {
        screenKey = "ProfileScreen";
    }

    @Override
    public Fragment getFragment() {
        return new ProfileFragment();
    }

}
