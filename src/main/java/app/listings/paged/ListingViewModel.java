/*
 * Listings view model that adds a live value for a single listing and a ListingLoadState instance,
 * passing the repository, request params and router straight to ListingsListViewModel.
 */
package app.listings.paged;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.list.ListingsListViewModel;
import app.paging.listings.ListingsRepository;

import ru.terrakok.cicerone.Router;

public class ListingViewModel extends ListingsListViewModel {

    public final MutableLiveData<Listing> listingLiveData = new MutableLiveData<>();
    public final ListingLoadState listingState = new ListingLoadState();

    public ListingViewModel(@NonNull ListingsRepository repository, @NonNull ListingsRequestParams listingParams, @NonNull Router router) {
        super(repository, listingParams, router);
    }
}
