/*
 * Ad configuration list holding one "rectangle" banner block from resources: ad unit id, frequency
 * and must-be-top flag. The fragment must be attached when this list is built, since its resources
 * are read in the constructor.
 */
package app.favorites.pager.viewmodel.paged;

import com.elrarix.R;
import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;

import app.ads.model.AdMobBlock;

import java.util.ArrayList;

public class PagedListBannerAdList extends ArrayList<AdMobBlock>
{
	public final FavoriteListingPagedListFragment fragment;

	public PagedListBannerAdList(FavoriteListingPagedListFragment fragment)
	{
		super();
		this.fragment = fragment;

		add(new AdMobBlock(
			"rectangle",
			fragment.getResources().getString(R.string.banner_rectangle_ad_unit_id),
			fragment.getResources().getInteger(R.integer.banner_rectangle_frequency),
			fragment.getResources().getBoolean(R.bool.banner_rectangle_must_be_top)
		));
	}
}
