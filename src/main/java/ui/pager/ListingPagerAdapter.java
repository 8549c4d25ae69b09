/*
 * Supplies the listing tab for the tabbed pager. It creates a paged listing fragment with the
 * request and filter state as serialized arguments, and decides from the request's ownerType which
 * side tabs exist. It forwards tab visibility to the listing state as play or pause. buildTabs
 * runs last in the constructor because hasProfileTab and hasSubredditTab read listingRequest,
 * which must already be assigned.
 */
package ui.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;
import com.elrarix.ui.view.ViewPagerExt;

import app.listings.ListingsRequestParams;
import app.listings.paged.ListingFilterState;
import app.listings.paged.ListingMarker;
import app.listings.paged.ListingViewModel;

public class ListingPagerAdapter extends TabPagerAdapter {
	
	public final ListingsRequestParams listingRequest;
	public final ListingFilterState listingConfig;
	
	public ListingPagerAdapter(@NonNull FragmentManager fm,
	                           @NonNull ViewPagerExt pager,
	                           @NonNull ListingsRequestParams listingRequest,
	                           @NonNull ListingFilterState listingConfig) {
		super(fm, pager);
		
		this.listingRequest = listingRequest;
		this.listingConfig = listingConfig;
		buildTabs();
	}
	
	@Override
	public Fragment createListingFragment() {
		Fragment fragment = new ListingPagedListFragment();
		Bundle args = new Bundle();
		args.putSerializable("ARG_REQUEST_PARAM", listingRequest);
		args.putSerializable("ARG_CONFIG", listingConfig);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public boolean hasProfileTab() {
		// ownerType 0 hides the profile tab and 1 hides the subreddit tab. Any other value shows
		// both, giving the order subreddit, listing, profile.
		return listingRequest.ownerType != 0;
	}
	
	@Override
	public boolean hasSubredditTab() {
		return listingRequest.ownerType != 1;
	}
	
	@Override
	public void onListingShown() {
		// The fragment is found only after the pager has instantiated the listing page. Before
		// that, or while its view model is null, nothing is played or paused.
		Fragment f = findFragment(TAB_TYPE_LISTING);
		if (f instanceof ListingPagedListFragment) {
			ListingViewModel pagedViewModel = ((ListingPagedListFragment) f).pagedViewModel;
			if (pagedViewModel != null) pagedViewModel.listingState.play();
		}
	}
	
	@Override
	public void onListingHidden() {
		Fragment f = findFragment(TAB_TYPE_LISTING);
		if (f instanceof ListingPagedListFragment) {
			ListingViewModel pagedViewModel = ((ListingPagedListFragment) f).pagedViewModel;
			if (pagedViewModel != null) pagedViewModel.listingState.pause();
		}
	}
	
	@Override
	public void setCallback(@NonNull Fragment item, @NonNull ListingMarker callback) {
		if (item instanceof ListingPagedListFragment) {
			((ListingPagedListFragment) item).pagingListener = callback;
		}
	}
}
