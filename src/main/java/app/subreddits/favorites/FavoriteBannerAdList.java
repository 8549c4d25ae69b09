/*
 * One-entry list of banner ad blocks for the favorites list. At construction it adds a block named
 * wide whose unit id, frequency and must-be-top flag are read from the fragment's resources. The
 * fragment must therefore be able to supply resources when the list is built.
 */
package app.subreddits.favorites;

import com.elrarix.R;
import com.elrarix.ui.subreddit.favorites.list.FavoriteSubredditsListFragment;

import app.ads.model.AdMobBlock;

import java.util.ArrayList;

public class FavoriteBannerAdList extends ArrayList<AdMobBlock> {

    public final FavoriteSubredditsListFragment fragment;

    public FavoriteBannerAdList(FavoriteSubredditsListFragment fragment) {
        this.fragment = fragment;

        add(new AdMobBlock("wide"
                , fragment.getResources().getString(R.string.banner_wide_ad_unit_id)
                , fragment.getResources().getInteger(R.integer.banner_wide_frequency)
                , fragment.getResources().getBoolean(R.bool.banner_wide_must_be_top)
        ));
    }
}
