/*
 * A base pager adapter that lays out a listing tab, an optional subreddit tab before it and an
 * optional profile tab after it. Tabs are identified by tab type, and a cache maps each tab type
 * to its fragment as the pager instantiates pages. Subclasses decide which side tabs exist and
 * create the listing fragment. They call buildTabs once their own fields are set, and buildTabs
 * schedules the listing as the initial page. A page listener makes side fragments load and the
 * listing play or pause. dataCallback, handed to the listing fragment, pushes the selected author
 * and subreddit into the side tabs and switches tabs on request.
 */
package ui.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrarix.ui.profileforeign.ProfileForeignFragment;
import com.elrarix.ui.subreddit.SubredditFragment;
import com.elrarix.ui.view.ViewPagerExt;

import app.diff.item.DiffItem;
import app.listing.Listing;
import app.profile.Profile;
import app.subreddit.Subreddit;
import app.listings.paged.ListingMarker;
import app.profile.foreign.ForeignProfileViewModel;
import app.subreddit.SubredditViewModel;

import java.util.ArrayList;

public abstract class TabPagerAdapter extends FragmentStatePagerAdapter {
	public final ViewPagerExt pager;
	public final SparseArray<Fragment> fragmentCache = new SparseArray<>();
	
	public ArrayList<Integer> tabTypes = new ArrayList<>();
	public int pendingPosition = -1;
	public int currentPosition = 0;
	
	public Listing selection;
	
	
	public TabPagerAdapter(@NonNull FragmentManager fm, @NonNull ViewPagerExt pager) {
		// Only the current page's fragment is resumed. The other fragments stay at most started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.pager = pager;
		
		pager.addOnPageChangeListener(pageChangeListener);
		// A limit of two keeps every page within two positions of the current one alive, so all
		// three possible tabs stay instantiated and findFragment can reach them.
		pager.setOffscreenPageLimit(2);
	}
	
	public final int positionOf(int type) {
		// Returns -1 when the tab type is absent, for example the profile type when hasProfileTab
		// is false.
		return tabTypes.indexOf(type);
	}
	
	public final int tabTypeAt (int position) {
		// Positions past the end map to -1, which getItem rejects and onPageSelected ignores.
		if (position >= tabTypes.size()) return -1;
		return tabTypes.get(position);
	}
	
	@Nullable
	public Fragment findFragment(int type) {
		if (fragmentCache.indexOfKey(type) >= 0) {
			return fragmentCache.get(type);
		}
		
		return null;
	}
	
	public void buildTabs() {
		if (hasSubredditTab()) tabTypes.add(TAB_TYPE_SUBREDDIT);
		tabTypes.add(TAB_TYPE_LISTING);
		if (hasProfileTab()) tabTypes.add(TAB_TYPE_PROFILE);
		
		// The listing sits at position 1 when a subreddit tab exists and at 0 otherwise.
		// instantiateItem moves the pager there once that page is created.
		pendingPosition = positionOf(TAB_TYPE_LISTING);
	}
	
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		super.destroyItem(container, position, object);
	}
	
	@Override
	public int getCount() {
		return tabTypes.size();
	}
	
	@Override
	@NonNull
	public Fragment getItem(int position) {
		switch (tabTypeAt(position)) {
			case TAB_TYPE_LISTING:
				return createListingFragment();
			case TAB_TYPE_PROFILE:
				// selection stays null until the listing reports a selected item, so side
				// fragments can be created with null arguments.
				return ProfileForeignFragment.newInstance(selection != null ? selection.author : null, false);
			case TAB_TYPE_SUBREDDIT:
				return SubredditFragment.newInstance(selection != null ? new Subreddit(selection.url) : null, false);
			default:
				throw new IllegalArgumentException("Position " + position + " is now allowed!");
		}
	}
	
	@Override
	public int getItemPosition(@NonNull Object object) {
		for (int i = 0; i < fragmentCache.size(); i++) {
			// A cached fragment keeps its page only while its tab type is still in tabTypes.
			// Otherwise POSITION_NONE lets the pager remove it.
			if (fragmentCache.valueAt(i) != null && fragmentCache.valueAt(i).equals(object) && positionOf(fragmentCache.keyAt(i)) >= 0) return POSITION_UNCHANGED;
		}
		return POSITION_NONE;
	}
	
	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		Fragment item = (Fragment) super.instantiateItem(container, position);
		
		//fill cache for later use
		int tabType = tabTypeAt(position);
		// The callback is assigned on each instantiation, so a fragment recreated by the state
		// adapter also receives it.
		if (tabType == TAB_TYPE_LISTING) setCallback(item, dataCallback);
		fragmentCache.put(tabType, item);
		
		// The jump to the initial tab waits until that page exists. Resetting pendingPosition to
		// -1 makes it happen only once.
		if (position == pendingPosition) {
			pager.setCurrentItem(pendingPosition);
			pendingPosition = -1;
		}
		
		return item;
	}
	
	public abstract Fragment createListingFragment();
	
	public abstract boolean hasProfileTab();
	
	public abstract boolean hasSubredditTab();
	
	public abstract void onListingShown();
	
	public abstract void onListingHidden();
	
	public abstract void setCallback(@NonNull Fragment item, @NonNull ListingMarker callback);
	
	
	public ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Recorded so dataCallback can skip setCurrentItem when the requested tab is already
			// shown.
			currentPosition = position;
			int tabType = tabTypeAt(position);
			switch (tabType) {
				case TAB_TYPE_SUBREDDIT:
					Fragment subredditTab = findFragment(TAB_TYPE_SUBREDDIT);
					if (subredditTab instanceof SubredditFragment) {
						((SubredditFragment) subredditTab).loadListings();
					}
					// Leaving the listing pauses it, and selecting it again resumes it through
					// onListingShown.
					onListingHidden();
					break;
				case TAB_TYPE_LISTING:
					onListingShown();
					break;
				case TAB_TYPE_PROFILE:
					Fragment profileTab = findFragment(TAB_TYPE_PROFILE);
					if (profileTab instanceof ProfileForeignFragment) {
						((ProfileForeignFragment) profileTab).loadListings();
					}
					onListingHidden();
					break;
			}
			
		}
	};
	
	public ListingMarker dataCallback = new ListingMarker() {
		public void showProfile(@NonNull Profile profile) {
			// When the requested tab does not exist and a close listener is set, the owner is
			// asked to close instead of switching pages.
			if (!tabTypes.contains(TAB_TYPE_PROFILE) && closeListener != null) {
				closeListener.onClose();
				return;
			}
			if (currentPosition != positionOf(TAB_TYPE_PROFILE)) pager.setCurrentItem(positionOf(TAB_TYPE_PROFILE));
		}
		
		public void selectListing(@NonNull DiffItem<Listing> diffItem) {
			// Selections are ignored when neither side tab exists, because there is nothing to
			// update.
			if (!(tabTypes.contains(TAB_TYPE_PROFILE) || tabTypes.contains(TAB_TYPE_SUBREDDIT))) return;
			if (diffItem.item != null) {
				selection = diffItem.item;
				if (tabTypes.contains(TAB_TYPE_PROFILE)) {
					Fragment f = findFragment(TAB_TYPE_PROFILE);
					if (f instanceof ProfileForeignFragment) {
						ProfileForeignFragment profileFragment = (ProfileForeignFragment) f;
						ForeignProfileViewModel profileViewModel = profileFragment.profileViewModel;
						// Only a different author clears the profile listings and loads the new
						// profile, so selecting another listing by the same author leaves the tab
						// unchanged.
						if (!selection.author.equals(profileViewModel != null ? profileViewModel.profile.getValue() : null)) {
							Profile author = selection.author;
							if (profileFragment.profileViewModel == null) {
								throw new IllegalStateException("setProfile can't be called befor view model creation!");
							}
							Profile current = profileFragment.profileViewModel.profile.getValue();
							if (current == null || !current.equals(author)) {
								profileFragment.clearListings();
								profileFragment.profileViewModel.setProfile(author);
							}
						}
					}
				}
				if (tabTypes.contains(TAB_TYPE_SUBREDDIT)) {
					Fragment f = findFragment(TAB_TYPE_SUBREDDIT);
					if (f instanceof SubredditFragment) {
						SubredditFragment subredditFragment = (SubredditFragment) f;
						Subreddit shown = null;
						SubredditViewModel subredditViewModel = subredditFragment.subredditViewModel;
						if (subredditViewModel != null) {
							shown = subredditViewModel.subreddit.getValue();
						}
						// The shown subreddit is compared by name against the listing's url. A
						// match skips clearing and reloading the subreddit tab.
						if (shown == null || !shown.name.equals(selection.url)) {
							Subreddit subreddit = new Subreddit(selection.url);
							if (subredditFragment.subredditViewModel == null) {
								throw new IllegalStateException("setSubreddit can't be called befor view model creation!");
							}
							Subreddit current = subredditFragment.subredditViewModel.subreddit.getValue();
							if (current == null || !current.equals(subreddit)) {
								subredditFragment.removeListings();
								subredditFragment.subredditViewModel.selectSubreddit(subreddit);
							}
						}
					}
				}
				
				// Pager touch is enabled while a listing is selected. A DiffItem with a key but no
				// item turns it off. With neither, the touch state is left unchanged.
				pager.touchEnabled = true;
			} else if (diffItem.key != null) {
				//nothing selected
				pager.touchEnabled = false;
			}
		}
		
		public void showSubreddit(@NonNull Subreddit subreddit) {
			if (!tabTypes.contains(TAB_TYPE_SUBREDDIT) && closeListener != null) {
				closeListener.onClose();
				return;
			}
			if (currentPosition != positionOf(TAB_TYPE_SUBREDDIT)) pager.setCurrentItem(positionOf(TAB_TYPE_SUBREDDIT));
		}
	};
	
	public OnCloseListener closeListener;
	
	
	/**
	 * These values are both the entries of tabTypes and the keys of fragmentCache. The order in
	 * buildTabs, not these numbers, decides the page positions.
	 */
	private static final int TAB_TYPE_SUBREDDIT = 0;
	protected static final int TAB_TYPE_LISTING = 1;
	private static final int TAB_TYPE_PROFILE = 2;
	
	
	public interface OnCloseListener {
		void onClose();
	}
}
