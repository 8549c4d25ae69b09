/*
 * Search screen under the fixed key SearchScreen, so an existing search fragment is reshown rather
 * than rebuilt.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.search.SearchFragment;

public final class SearchScreen extends Screen {

    public SearchScreen() {
        screenKey = "SearchScreen";
    }

    @Override
    public Fragment getFragment() {
        return new SearchFragment();
    }

}
