package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.search.SearchFragment;

public final class SearchScreen extends Screen {

    public SearchScreen() {
        // Fixed tag, so showing it again reuses the existing fragment.
        a_4 = "SearchScreen";
    }

    @Override
    public Fragment a() {
        return new SearchFragment();
    }

}
