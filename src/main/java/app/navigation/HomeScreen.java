package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.home.HomeFragment;

public final class HomeScreen extends Screen {

    public HomeScreen() {
        // Fixed tag, so showing it again reuses the existing fragment.
        a_4 = "HomeScreen";
    }

    @Override
    public Fragment a() {
        return new HomeFragment();
    }

}
