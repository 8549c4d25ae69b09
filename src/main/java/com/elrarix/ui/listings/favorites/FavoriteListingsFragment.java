/*
 * Shows the favorites tab pager. It builds a FavoriteListingPagerAdapter from the "config"
 * argument and the limit/offset request params checked by the base class.
 */
package com.elrarix.ui.listings.favorites;

import android.os.Bundle;

import com.elrarix.ui.listings.ListingsFragmentAbstract;

import app.request.LimitOffsetRequestParams;
import ui.pager.TabPagerAdapter;
import app.favorites.pager.FavoriteListingPagerAdapter;
import app.listings.paged.ListingFilterState;

public class FavoriteListingsFragment extends ListingsFragmentAbstract<LimitOffsetRequestParams> {

    @Override
    public TabPagerAdapter createAdapter() {
        Bundle arguments = getArguments();
        // The filter state is null when there are no arguments or no "config" entry.
        ListingFilterState filterState = arguments != null ? (ListingFilterState) arguments.getSerializable("config") : null;
        return new FavoriteListingPagerAdapter(getChildFragmentManager(), binding.viewPager, getRequestParams(), filterState);
    }
}
