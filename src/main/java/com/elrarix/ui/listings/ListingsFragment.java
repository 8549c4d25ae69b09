/*
 * Shows the listings tab pager. It builds a ListingPagerAdapter from the "config" argument and the
 * request params that the base class reads and checks.
 */
package com.elrarix.ui.listings;

import android.os.Bundle;

import app.listings.ListingsRequestParams;
import ui.pager.ListingPagerAdapter;
import ui.pager.TabPagerAdapter;
import app.listings.paged.ListingFilterState;

public class ListingsFragment extends ListingsFragmentAbstract<ListingsRequestParams> {

    @Override
    public TabPagerAdapter createAdapter() {
        Bundle arguments = getArguments();
        // A missing argument bundle or a missing "config" entry passes a null filter state to the
        // adapter.
        ListingFilterState filterState = arguments != null ? (ListingFilterState) arguments.getSerializable("config") : null;
        return new ListingPagerAdapter(getChildFragmentManager(), binding.viewPager, getRequestParams(), filterState);
    }
}
