package app.listings.paged;

import androidx.lifecycle.Observer;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

public class ListingFavoritesObserver implements Observer<Boolean> {
    public final ListingPagedListFragment fragment;

    public ListingFavoritesObserver(ListingPagedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean active) {
        // Null values are ignored.
        if (active != null && active) {
            if (fragment.pagedViewModel != null) {
                fragment.pagedViewModel.listingState.pause();
            }

            // Locked after pause, because pause does nothing while locked. The unlock
            // comes before play for the same reason.
            fragment.pagedViewModel.listingState.locked = true;
        }

        if (active != null && !active) {
            // Removes itself on the first false, so it follows one onboarding only.
            fragment.viewModel.onboardingActive.removeObserver(this);
            fragment.pagedViewModel.listingState.locked = false;
            fragment.pagedViewModel.listingState.play();
        }
    }
}
