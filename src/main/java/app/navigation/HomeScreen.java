/*
 * Home screen under the fixed key HomeScreen, so an existing home fragment is reshown rather than
 * rebuilt.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.home.HomeFragment;

public final class HomeScreen extends Screen {

    public HomeScreen() {
        screenKey = "HomeScreen";
    }

    @Override
    public Fragment getFragment() {
        return new HomeFragment();
    }

}
