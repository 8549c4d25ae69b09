/*
 * Drives the profile screen end to end under Robolectric. Each test launches the app through
 * FeedScreensTest.launch, goes to ProfileScreen with the activity's router, switches the view
 * pager to a tab and then polls with until for the outcome. Data the screen reads is seeded first
 * through off, because database writes must leave the main thread. shownNow limits fragment
 * lookups to screens that are visible now, so a hidden profile or feed on the back stack is never
 * matched. post, at and tile find a listing by full id, either in an adapter's current list or
 * among a grid's attached child views.
 */
package com.elrarix.ui.profile;

import static com.elrarix.ui.listings.FeedScreensTest.shown;
import static com.elrarix.ui.listings.FeedScreensTest.shownInfoPanel;
import static com.elrarix.ui.listings.FeedScreensTest.shownPosition;
import static com.elrarix.ui.listings.FeedScreensTest.shownPost;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.App;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.FeedScreensTest;
import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;
import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;
import com.elrarix.ui.profileforeign.ProfileForeignFragment;
import com.elrarix.ui.profileforeign.favorites.list.FavoriteProfilesListFragment;
import com.elrarix.ui.settings.SettingsScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.list.ListingItemView;
import app.listings.paged.ListingPagedListAdapter;
import app.navigation.ProfileScreen;
import app.ui.comments.CommentsBottomSheet;
import io.reactivex.Single;

/** My profile from the app's start: its three tabs, the settings button, favourite posts and profiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileFragmentTest {
    /**
     * Set by start before each test; every helper reaches the router and the fragment manager
     * through it.
     */
    AppActivity activity;

    @Before
    public void start() throws Exception {
        activity = FeedScreensTest.launch();
    }

    /** Room refuses the main thread, so writes run on another. */
    static <T> T off(Callable<T> work) throws Exception {
        // Each call gets a new single-thread executor, and get blocks the test thread until the
        // work ends; a failure in the work comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The fragment of the type on the screen now: hidden screens (and the tabs inside them) don't count. */
    <T extends Fragment> T shownNow(Class<T> type) {
        // The list is copied before filtering, so the fragment manager's own list stays untouched;
        // only top-level screens are filtered here, and shown then searches into the children of
        // those that remain.
        List<Fragment> screens = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        screens.removeIf(screen -> !screen.isVisible());
        return shown(type, screens);
    }

    /**
     * Waits for the profile, checks that it has exactly three tabs and jumps to the wanted one
     * without animation, so the page is selected at once; the tests use 0 for favourite posts, 1
     * for favourite subreddits and 2 for favourite profiles.
     */
    ProfileFragment openProfile(int tab) throws InterruptedException {
        activity.router.navigateTo(new ProfileScreen());
        until(() -> shownNow(ProfileFragment.class) != null);
        ProfileFragment profile = shownNow(ProfileFragment.class);
        assertEquals(3, profile.binding.tabLayout.getTabCount());
        profile.binding.viewPager.setCurrentItem(tab, false);
        return profile;
    }

    @Test
    public void favouriteProfilesTabOpensTheProfileAndSettingsButtonOpensSettings() throws Exception {
        // Makes loafmaster a favourite before the screen opens, so the list on tab 2 has one row;
        // blockingGet waits for the write on the worker thread.
        off(() -> Single.wrap(App.appComponent.profilesLocalSourceProvider.get()
                .setFavorite(new app.profiles.entity.Profile("loafmaster", "loafmaster"), 0)).blockingGet());
        ProfileFragment profile = openProfile(2);
        // Both the tab's fragment and a laid-out row are awaited, because the list fills after the
        // fragment appears.
        until(() -> shownNow(FavoriteProfilesListFragment.class) != null
                && shownNow(FavoriteProfilesListFragment.class).binding.list.getChildCount() > 0);

        // The single favourite is child 0, so this click opens loafmaster's profile.
        shownNow(FavoriteProfilesListFragment.class).binding.list.getChildAt(0).performClick();
        until(() -> shownNow(ProfileForeignFragment.class) != null
                && shownNow(ProfileForeignFragment.class).profileViewModel.profile.getValue() != null);
        assertEquals("loafmaster", shownNow(ProfileForeignFragment.class).profileViewModel.profile.getValue().name);

        // Back returns to the same profile instance, which is why the reference held earlier can
        // be polled for visibility and clicked.
        activity.onBackPressed();
        until(profile::isVisible);
        profile.binding.settingsBtn.performClick();
        until(() -> shownNow(SettingsScreenFragment.class) != null);
    }

    @Test
    public void favouritePostOpensTheViewerThatSharesAndUnfavourites() throws Exception {
        // The cats feed provides two real listings; between the two saves the looper's clock moves
        // on one second, so the posts get different save stamps.
        ListingPagedListAdapter feed = (ListingPagedListAdapter) FeedScreensTest.feed(activity, "cats").getAdapter();
        Listing image = post(feed, "t3_1c7a01"), video = post(feed, "t3_1c7a02");
        off(() -> App.appComponent.listingRepositoryProvider.get().saveListing(video).blockingGet());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app's clock stamps added_at
        off(() -> App.appComponent.listingRepositoryProvider.get().saveListing(image).blockingGet());

        openProfile(0);
        until(() -> shownNow(FavoriteListingsGridListFragment.class) != null);
        RecyclerView grid = shownNow(FavoriteListingsGridListFragment.class).binding.list;
        // Polls for the video's tile because grid rows bind asynchronously; tile only sees
        // attached children, so the tile must be on screen.
        until(() -> tile(grid, "t3_1c7a02") != null);
        tile(grid, "t3_1c7a02").binding.getRoot().performClick();
        until(() -> shownNow(FavoriteListingPagedListFragment.class) != null);
        FavoriteListingPagedListFragment viewer = shownNow(FavoriteListingPagedListFragment.class);
        RecyclerView list = viewer.binding.list;
        // A non-negative shownPosition is required before shownPost is read, because the list can
        // hold items before any position has settled.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && shownPosition(list) >= 0);
        // The viewer opens at the tapped post, a video, and hands the shared player its stream.
        String shown = shownPost(list).fullId;
        assertEquals("t3_1c7a02", shown);
        // Comparing the player's current media URI with the video's stream shows that the viewer
        // handed that stream to the shared player, not merely that the post is displayed.
        until(() -> viewer.player.player != null && viewer.player.player.getCurrentMediaItem() != null
                && Uri.parse(video.stream).equals(viewer.player.player.getCurrentMediaItem().playbackProperties.uri));

        shownInfoPanel(list).binding.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button starts a chooser whose inner intent sits in EXTRA_INTENT; its text must
        // contain the comments path built from the id without its first three characters, so
        // t3_1c7a02 gives /comments/1c7a02.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/comments/" + shown.substring(3)));

        // the comments of the shown post, then of the other one while that sheet is open
        shownInfoPanel(list).binding.commentsButton.performClick();
        until(() -> viewer.commentsFragment != null && viewer.commentsFragment.binding != null);
        CommentsBottomSheet first = viewer.commentsFragment;
        // Calling the listener directly with the other post must replace the open sheet; the check
        // against first makes sure a new sheet was built rather than the old one still being
        // counted.
        viewer.listingActionsListener.onItemInfoClick(image);
        until(() -> viewer.commentsFragment != null && viewer.commentsFragment != first && viewer.commentsFragment.binding != null);
        assertEquals("t3_1c7a01", viewer.commentsFragment.getVideo().fullId);
        // The sheet is dismissed and the looper idled so that it is closed before the info panel
        // is tapped again.
        viewer.commentsFragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        shownInfoPanel(list).binding.favoriteButton.performClick();
        // Unfavouriting the shown post drops it from the viewer's list, and the item count check
        // requires the other post to stay.
        until(() -> at((ListingPagedListAdapter) list.getAdapter(), shown) < 0 && list.getAdapter().getItemCount() > 0);
    }

    /**
     * Returns null when the id is absent; at scans the list twice, once for the test and once for
     * the index.
     */
    static Listing post(ListingPagedListAdapter adapter, String id) {
        return at(adapter, id) < 0 ? null : adapter.getCurrentList().get(at(adapter, id)).item;
    }

    /**
     * Linear scan by full id that skips null slots and items with no listing, which a paged list
     * can hold; it gives -1 when nothing matches or there is no current list yet.
     */
    static int at(ListingPagedListAdapter adapter, String id) {
        for (int i = 0; adapter.getCurrentList() != null && i < adapter.getCurrentList().size(); i++) {
            DiffItem<Listing> item = adapter.getCurrentList().get(i);
            if (item != null && item.item != null && item.item.fullId.equals(id)) return i;
        }
        return -1;
    }

    /**
     * Only attached children are examined, so a tile that is off screen or not yet bound reads as
     * null and callers keep polling.
     */
    static ListingItemView tile(RecyclerView grid, String id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (tile instanceof ListingItemView && ((ListingItemView) tile).listing != null
                    && ((ListingItemView) tile).listing.fullId.equals(id)) return (ListingItemView) tile;
        }
        return null;
    }
}
