/*
 * Holds ad block settings for a listings fragment; the constructor adds one block named "wide"
 * whose unit id, frequency and must-be-top flag come from that fragment's resources.
 */
package app.listings.list;

import com.elrarix.R;
import com.elrarix.ui.listings.list.ListingsListFragmentAbstract;

import app.ads.model.AdMobBlock;

import java.util.ArrayList;

/**
 * Ad blocks configured in the fragment's resources
 */
public class AdUnitList extends ArrayList<AdMobBlock> {

        public final ListingsListFragmentAbstract fragment;


        public AdUnitList(ListingsListFragmentAbstract fragment) {
            super();
            this.fragment = fragment;
            // Values are read once at construction, so later resource changes do not reach this
            // list.
            add(new AdMobBlock("wide",
                fragment.getResources().getString(R.string.banner_wide_ad_unit_id),
                fragment.getResources().getInteger(R.integer.banner_wide_frequency),
                fragment.getResources().getBoolean(R.bool.banner_wide_must_be_top)));
        }
    }
