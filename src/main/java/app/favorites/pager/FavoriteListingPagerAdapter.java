/*
 * Sets up a tabbed pager whose listing tab is a paged favorites list fragment, and forwards tab
 * visibility and paging callbacks to that fragment. The constructor stores the request params and
 * filter state, then builds the tabs. createListingFragment packs both values into the new
 * fragment's arguments. onListingShown and onListingHidden look up the current listing fragment
 * and resume or pause its view model's listing state. setCallback attaches the paging listener
 * only to fragments of the paged list type.
 */
package app.favorites.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.request.LimitOffsetRequestParams;
import ui.pager.TabPagerAdapter;
import app.listings.paged.ListingFilterState;
import app.listings.paged.ListingMarker;

import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;
import com.elrarix.ui.view.ViewPagerExt;

public class FavoriteListingPagerAdapter extends TabPagerAdapter
{

	public final LimitOffsetRequestParams requestParams;
	public final ListingFilterState       config;

	public FavoriteListingPagerAdapter(
		@NonNull FragmentManager fragmentManager,
		@NonNull ViewPagerExt viewPager,
		@NonNull LimitOffsetRequestParams requestParams,
		@NonNull ListingFilterState config)
	{
		super(fragmentManager, viewPager);
		this.requestParams = requestParams;
		this.config = config;
		// buildTabs runs last, after both fields are assigned, so createListingFragment sees them
		// set if it is reached while the tabs are built.
		this.buildTabs();
	}

	@Override
	public boolean hasSubredditTab()
	{
		return true;
	}

	@Override
	public boolean hasProfileTab()
	{
		return true;
	}

	@Override
	public Fragment createListingFragment()
	{
		Fragment fragment = new FavoriteListingPagedListFragment();
		Bundle arguments = new Bundle();
		// These key strings link the bundle to whatever reads the fragment's arguments, so
		// renaming a key here alone breaks that link.
		arguments.putSerializable("ARG_REQUEST_PARAM", requestParams);
		arguments.putSerializable("ARG_CONFIG", config);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onListingShown()
	{
		// Does nothing if no listing fragment is found, if it is another type, or if its view
		// model is not created yet.
		Fragment listFragment = findFragment(TAB_TYPE_LISTING);
		if (listFragment instanceof FavoriteListingPagedListFragment)
		{
			FavoriteListingPagedListFragment fragment = (FavoriteListingPagedListFragment) listFragment;
			if (fragment.pagedViewModel != null)
			{
				fragment.pagedViewModel.listingState.play();
			}
		}
	}

	@Override
	public void onListingHidden()
	{
		Fragment listFragment = findFragment(TAB_TYPE_LISTING);
		if (listFragment instanceof FavoriteListingPagedListFragment)
		{
			FavoriteListingPagedListFragment fragment = (FavoriteListingPagedListFragment) listFragment;
			if (fragment.pagedViewModel != null)
			{
				fragment.pagedViewModel.listingState.pause();
			}
		}
	}

	@Override
	public void setCallback(@NonNull Fragment fragment, @NonNull ListingMarker callback)
	{
		// Fragments of any other type are ignored and get no listener.
		if (fragment instanceof FavoriteListingPagedListFragment)
			((FavoriteListingPagedListFragment) fragment).pagingListener = callback;

	}
}
