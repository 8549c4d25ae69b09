package app.listings.paged;

import androidx.lifecycle.Observer;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

public class ListingFavoritesObserver implements Observer<Boolean> {
    public final ListingPagedListFragment fragment;

    public ListingFavoritesObserver(ListingPagedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isLoading) {
        // Null values are ignored.
        if (isLoading != null && isLoading) {
            if (fragment.pagedViewModel != null) {
                fragment.pagedViewModel.listingState.showLoading();
            }

            // Locked after showLoading, because showLoading does nothing while locked. The unlock
            // comes before hideLoading for the same reason.
            fragment.pagedViewModel.listingState.locked = true;
        }

        if (isLoading != null && !isLoading) {
            // Removes itself on the first false, so it follows one loading cycle only.
            fragment.viewModel.onboardingActive.removeObserver(this);
            fragment.pagedViewModel.listingState.locked = false;
            fragment.pagedViewModel.listingState.hideLoading();
        }
    }
}
