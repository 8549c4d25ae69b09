/*
 * Supplies the three pages of a favorites ViewPager2 and, as the TabLayoutMediator strategy, sets
 * the icon of each matching tab. Page 0 is a listings grid, page 1 a subreddits list and page 2 a
 * profiles list. Both switches use the same position order, so each tab's icon matches the page it
 * selects.
 */
package app.favorites.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elrarix.R;
import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;
import com.elrarix.ui.profileforeign.favorites.list.FavoriteProfilesListFragment;
import com.elrarix.ui.subreddit.favorites.list.FavoriteSubredditsListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.request.LimitOffsetRequestParams;

public class FavoritesPagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {

  public FavoritesPagerAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }

  @Override
  public int getItemCount() {
    // Must equal the number of cases in both switches below; a larger count would reach their
    // default branches and throw.
    return 3;
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    Fragment fragment;
    switch (position) {
      case 0:
        fragment = new FavoriteListingsGridListFragment();
        Bundle args = new Bundle();
        // The listings grid gets limit/offset params built with the builder's defaults, stored
        // under ARG_REQUEST_PARAM.
        args.putSerializable("ARG_REQUEST_PARAM", new LimitOffsetRequestParams.Builder().build());
        fragment.setArguments(args);
        return fragment;
      case 1:
        fragment = new FavoriteSubredditsListFragment();
        // The other two pages get an empty bundle, so getArguments() on them is not null.
        fragment.setArguments(new Bundle());
        return fragment;
      case 2:
        fragment = new FavoriteProfilesListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
      default:
        // Only reached if getItemCount() grows past the handled positions.
        throw new IllegalArgumentException("Position " + position + " is not allowed!");
    }
  }

  @Override
  public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    switch (position) {
      case 0:
        tab.setIcon(R.drawable.ic_apps);
        break;
      case 1:
        tab.setIcon(R.drawable.ic_hash);
        break;
      case 2:
        tab.setIcon(R.drawable.ic_people);
        break;
      default:
        throw new IllegalArgumentException("Position " + position + " is not allowed!");
    }
  }
}
