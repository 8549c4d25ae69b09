/*
 * Favorites view model that adds a selected listing and a listing play/pause state to the shared
 * paging logic. The pager adapter calls play and pause on listingState as the listing tab is shown
 * or hidden.
 */
package app.favorites.pager.viewmodel.paged;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.listing.Listing;
import app.request.LimitOffsetRequestParams;
import app.paging.listings.ListingsRepository;
import app.listings.paged.ListingLoadState;

import app.favorites.pager.viewmodel.FavoriteListingsViewModel;

import ru.terrakok.cicerone.Router;

public class PagedListViewModel extends FavoriteListingsViewModel
{
    public final MutableLiveData<Listing> selectedItem = new MutableLiveData<>();
    public final ListingLoadState         listingState = new ListingLoadState();


    public PagedListViewModel(@NonNull ListingsRepository repository, @NonNull LimitOffsetRequestParams requestParams, @NonNull Router dispatcher)
    {
        super(repository, requestParams, dispatcher);
    }

}
