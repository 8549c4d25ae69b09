/*
 * Ad configuration list holding one "wide" banner block built from resources: its ad unit id, its
 * frequency and whether it must appear at the top. The resources are read through the fragment,
 * which must be attached when this list is built.
 */
package app.favorites.pager.viewmodel;

import com.elrarix.R;
import com.elrarix.ui.listings.favorites.list.FavoriteListingsListFragmentAbstract;

import app.ads.model.AdMobBlock;

import java.util.ArrayList;

public class WideBannerAdList extends ArrayList<AdMobBlock>
{
    public final FavoriteListingsListFragmentAbstract fragment;

    public WideBannerAdList(FavoriteListingsListFragmentAbstract fragment)
    {
        super();
        this.fragment = fragment;

        add(new AdMobBlock(
            "wide",
            fragment.getResources().getString(R.string.banner_wide_ad_unit_id),
            fragment.getResources().getInteger(R.integer.banner_wide_frequency),
            fragment.getResources().getBoolean(R.bool.banner_wide_must_be_top)
        ));
    }
}
