/*
 * Ad block list seeded with one wide banner. Its unit id, frequency and must-be-top flag come from
 * resources read through the fragment, so the fragment needs a context when this is built.
 */
package app.profile.foreign.list;

import com.elrarix.R;
import com.elrarix.ui.profileforeign.favorites.list.FavoriteProfilesListFragment;

import app.ads.model.AdMobBlock;

import java.util.ArrayList;

public class BannerAdList extends ArrayList<AdMobBlock> {

  public final FavoriteProfilesListFragment fragment;

  public BannerAdList(FavoriteProfilesListFragment fragment) {
    this.fragment = fragment;
    add(new AdMobBlock(
      "wide",
      fragment.getResources().getString(R.string.banner_wide_ad_unit_id),
      fragment.getResources().getInteger(R.integer.banner_wide_frequency),
      fragment.getResources().getBoolean(R.bool.banner_wide_must_be_top)
    ));
  }
}
