/*
 * An ad block list that starts with a single wide banner entry. The banner's unit id, frequency
 * and must-be-top flag are read from the fragment's resources, and the fragment itself is kept in
 * a field.
 */
package app.search.ui;

import app.ads.model.AdMobBlock;

import com.elrarix.R;
import com.elrarix.ui.search.SearchFragment;

import java.util.ArrayList;

public class BannerAdList extends ArrayList<AdMobBlock> {
    public final SearchFragment fragment;

    public BannerAdList(SearchFragment fragment) {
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
