/*
 * Describes a listings screen from request parameters and filter state. getFragment creates a
 * ListingsFragment with both stored as serialized arguments under request_params and config. Every
 * instance has a distinct key, so the navigator never finds an earlier fragment by tag and calls
 * getFragment for each one shown.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elrarix.ui.listings.ListingsFragment;

import app.listings.ListingsRequestParams;
import app.listings.paged.ListingFilterState;

import java.util.UUID;

public final class ListingsListScreen extends Screen {

    public ListingsListScreen(@NonNull ListingsRequestParams requestParams,
                            @NonNull ListingFilterState filterState) {
        // Example key: ListingsListScreen_<cacheKey>_<uuid>; the UUID keeps two screens with equal
        // parameters apart.
        screenKey = new StringBuilder("ListingsListScreen_")
                .append(requestParams.getCacheKey())
                .append("_")
                .append(UUID.randomUUID().toString())
                .toString();
        this.listingsParams = requestParams;
        this.config = filterState;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ListingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_params", listingsParams);
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final ListingsRequestParams listingsParams;
    public final ListingFilterState config;

}
