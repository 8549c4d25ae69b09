/*
 * Describes the favorite-listings screen for the navigator. It holds the request parameters and
 * filter state, and getFragment builds a FavoriteListingsFragment that carries both as serialized
 * arguments under request_params and config. The key is fixed, so the navigator finds an existing
 * fragment by tag and shows it. getFragment therefore runs only while no such fragment exists.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elrarix.ui.listings.favorites.FavoriteListingsFragment;

import app.request.LimitOffsetRequestParams;
import app.listings.paged.ListingFilterState;

public final class FavoriteListingsScreen extends Screen {

    public FavoriteListingsScreen(@NonNull LimitOffsetRequestParams requestParams,
                          @NonNull ListingFilterState filterState) {
        screenKey = "FListingsPagedListScreen";
        this.requestParams = requestParams;
        this.config = filterState;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new FavoriteListingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_params", requestParams);
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final LimitOffsetRequestParams requestParams;
    public final ListingFilterState config;

}
