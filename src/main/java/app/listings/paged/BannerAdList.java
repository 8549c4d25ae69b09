/*
 * A list of ad block settings for the paged listing screen. The constructor fills it with one
 * rectangle banner, whose ad unit id, frequency and must-be-top flag are read from the fragment's
 * string, integer and boolean resources.
 */
package app.listings.paged;

import com.elrarix.R;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

import app.ads.model.AdMobBlock;

import java.util.ArrayList;

public class BannerAdList extends ArrayList<AdMobBlock> {
    public final ListingPagedListFragment fragment;

    public BannerAdList(ListingPagedListFragment fragment) {
        this.fragment = fragment;
        add(
            new AdMobBlock("rectangle",
            fragment.getResources().getString(R.string.banner_rectangle_ad_unit_id),
            fragment.getResources().getInteger(R.integer.banner_rectangle_frequency),
            fragment.getResources().getBoolean(R.bool.banner_rectangle_must_be_top)
        ));
    }
}
