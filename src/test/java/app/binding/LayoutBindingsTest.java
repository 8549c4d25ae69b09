/*
 * Tests the data-binding layer under Robolectric with the app theme applied. The first test
 * inflates every layout in LAYOUTS, after requiring the table to match the mapper's layout count.
 * For each one it checks the binding type, that bind on the root returns that same binding, and
 * that every final View field was found. The other two tests build a custom view, run pending
 * main-looper work, click, and check that the wired callback got the expected call.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.ui.widget.ErrorPanelView;
import app.databinding.*;
import app.listing.Listing;
import app.search.ui.list.ItemClickListener;
import app.search.ui.list.SubredditItemView;
import app.subreddit.Subreddit;

/** The mapper's layouts inflated through DataBindingUtil, and the clicks their bindings wire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingsTest {

    /**
     * Wrapping the application context in the app theme lets layouts resolve theme attributes
     * while they inflate.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Each layout of the mapper with the binding type its callers cast to. */
    private static final Object[][] LAYOUTS = {
            {R.layout.ad_mob_banner_view, AdMobBannerViewBinding.class},
            {R.layout.app_activity, FrameLayoutMaterialBinding.class},
            {R.layout.avatar_view, AvatarViewBinding.class},
            {R.layout.bottom_nav_view, BottomNavBinding.class},
            {R.layout.comment_editor_edit_dialog, SearchEditBinding.class},
            {R.layout.comment_editor_view, DummyInputBinding.class},
            {R.layout.comments_fragment, CommentsFragmentBinding.class},
            {R.layout.comments_list_item, CommentsListItemBinding.class},
            {R.layout.empty_state_panel_view, EmptyStatePanelViewBinding.class},
            {R.layout.error_panel_view, ErrorPanelViewBinding.class},
            {R.layout.favorite_listing_paged_list_fragment, FavoriteListingPagedListFragmentBinding.class},
            {R.layout.favorite_listings_list_fragment, FavoriteListingsListFragmentBinding.class},
            {R.layout.favorite_profiles_list_fragment, FavoriteProfilesListFragmentBinding.class},
            {R.layout.favorite_profiles_list_item_view, FavoriteProfilesListItemViewBinding.class},
            {R.layout.favorite_subreddits_list_fragment, FavoriteSubredditsListFragmentBinding.class},
            {R.layout.favorite_subreddits_list_item_view, FavoriteSubredditsListItemViewBinding.class},
            {R.layout.home_fragment, HomeFragmentBinding.class},
            {R.layout.listing_paged_list_fragment, ListingPagedListFragmentBinding.class},
            {R.layout.listing_paged_list_item_info_view, ListingItemInfoBinding.class},
            {R.layout.listing_paged_list_photo_item_view, ListingPhotoItemBinding.class},
            {R.layout.listing_paged_list_video_item_view, ListingVideoItemBinding.class},
            {R.layout.listings_fragment, ListingsFragmentBinding.class},
            {R.layout.listings_list_fragment, ListingsListFragmentBinding.class},
            {R.layout.listings_list_listing_item_view, ListingsListItemViewBinding.class},
            {R.layout.new_version_fragment, NewVersionFragmentBinding.class},
            {R.layout.onboarding_view, OnboardingViewBinding.class},
            {R.layout.profile_foreign_fragment, ProfileForeignFragmentBinding.class},
            {R.layout.profile_fragment, ProfileFragmentBinding.class},
            {R.layout.progress_bar_list_item, ProgressBarListItemBinding.class},
            {R.layout.search_bar_view, SearchBarViewBinding.class},
            {R.layout.search_fragment, SearchFragmentBinding.class},
            {R.layout.settings_screen_fragment, SettingsScreenFragmentBinding.class},
            {R.layout.subreddit_fragment, SubredditFragmentBinding.class},
            {R.layout.subreddit_selector_fragment, SubredditSelectorFragmentBinding.class},
            {R.layout.subreddit_selector_item_view, SubredditSelectorItemBinding.class},
            {R.layout.subreddits_blacklist_fragment, SubredditsBlacklistFragmentBinding.class},
            {R.layout.subreddits_blacklist_item_view, SubredditsBlacklistItemViewBinding.class},
            {R.layout.top_subreddit_horizontal_list_item_view, TopSubredditHorizontalListItemViewBinding.class},
            {R.layout.top_subreddit_horizontal_list_placeholder_view, TopSubredditHorizontalListPlaceholderViewBinding.class},
            {R.layout.top_subreddit_list_item_view, TopSubredditListItemViewBinding.class},
    };

    @Test
    public void everyLayoutInflatesIntoItsBindingWithEveryViewFound() throws Exception {
        // Equal counts make a layout that the mapper knows but this table lacks fail the test.
        assertEquals(AppDataBinderMapper.layoutIds.size(), LAYOUTS.length);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Object[] row : LAYOUTS) {
            int layout = (int) row[0];
            // The resource entry name labels every assertion message, so a failure names its
            // layout.
            String name = context.getResources().getResourceEntryName(layout);
            // search_bar_view is a merge: its views go straight into the parent.
            boolean merge = layout == R.layout.search_bar_view;
            // Each layout gets a fresh FrameLayout parent to supply layout params. Attaching is
            // true only for the merge layout, because a merge cannot be inflated without attaching
            // to a parent.
            ViewDataBinding binding = DataBindingUtil.inflate(
                    inflater, layout, new FrameLayout(context), merge, null);
            assertTrue(name, ((Class<?>) row[1]).isInstance(binding));
            // DataBindingUtil.bind returns the binding already tagged on a view, so assertSame
            // shows that inflate tagged the root with this binding.
            assertSame(name, binding, DataBindingUtil.bind(binding.getRoot()));
            // getFields lists only public fields, inherited ones included; the filter keeps the
            // final View-typed fields, which hold the inflated views.
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void retryButtonRunsThePanelsRetryAction() {
        ErrorPanelView panel = new ErrorPanelView(context);
        // The method reference drops incrementAndGet's result and acts as a no-argument callback
        // that counts its calls.
        AtomicInteger runs = new AtomicInteger();
        panel.setRetry(runs::incrementAndGet);
        // Idling the main looper runs any binding work posted there, so the click listener is in
        // place before the click.
        shadowOf(Looper.getMainLooper()).idle();

        panel.binding.retryButton.performClick();

        // A count of exactly 1 shows that setting the action did not run it and that one click ran
        // it once.
        assertEquals(1, runs.get());
    }

    @Test
    public void tileClickHandsItsListingToTheListener() {
        SubredditItemView tile = new SubredditItemView(context);
        List<Listing> clicked = new ArrayList<>();
        // Only onItemClick records anything, so the assertions below see just what reached that
        // callback.
        tile.setListener(new ItemClickListener() {
            @Override public void openSubreddit(Subreddit subreddit) { }
            @Override public void addToFavorites(Subreddit subreddit) { }
            @Override public void onItemClick(Listing listing) { clicked.add(listing); }
        });
        // The listing is assigned before the looper idles, so any pending binding work sees it.
        tile.subreddit = new Listing();
        shadowOf(Looper.getMainLooper()).idle();

        tile.binding.getRoot().performClick();

        assertEquals(1, clicked.size());
        // assertSame shows that the listener received the same Listing instance the tile holds,
        // not an equal copy.
        assertSame(tile.subreddit, clicked.get(0));
    }
}
