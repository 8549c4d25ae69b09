/*
 * Starts the app as the launcher does and tests the full-screen feed against the test server. It
 * covers the first post, paging, favourite, share, download, recreation under another screen, and
 * the grid opening the feed. Its static helpers serve the other screen tests: launch starts the
 * activity and keeps its controller in launched, and until pumps the main looper until a condition
 * holds. feed, feedOf, shown, shownPosition, shownPost and shownInfoPanel search the fragment tree
 * recursively and find the post on screen, and positions are valid only after until has waited for
 * layout.
 */
package com.elrarix.ui.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.App;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;
import com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.listing.Listing;
import app.listings.list.ListingItemView;
import app.listings.paged.ListingPagedItemView;
import app.listings.paged.ListingPagedListAdapter;
import app.listings.paged.ListingPagedListItemView;
import app.navigation.ProfileScreen;
import app.navigation.SubredditScreen;
import app.subreddit.Subreddit;
import app.ui.base.BaseFragment;
import support.TestEnv;

/** The feed from the app's start: the launcher activity, the seeded database, the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedScreensTest {
    AppActivity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a freshly launched activity.
        activity = launch();
    }

    /** The app started as the launcher starts it, with the stand-in server up and onboarding done. */
    public static AppActivity launch() throws Exception {
        TestEnv.startServer();
        Application application = RuntimeEnvironment.getApplication();
        // The onboarding overlay's endless hand animation would keep the main looper busy.
        App.appComponent.settingsProvider.get().prefs.edit().putString("onboading_shown_at", "0").commit();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The activity class comes from the package's launcher intent and is not named here. The
        // intent is passed along so the activity starts with it as its intent.
        launched = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        return (AppActivity) launched.get();
    }

    /** The controller of the activity that launch() started last. */
    public static ActivityController<? extends Activity> launched;

    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds. Each round advances the looper clock 200 ms and sleeps 100 ms of
        // real time for background threads, which is up to 80 s of looper time and 40 s of wall
        // time before giving up.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // advances the clock too, so layout frames run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        // A last idle runs whatever the final round posted. A timeout then fails on this assertion
        // inside until and not later in the caller.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    <T extends Fragment> T shown(Class<T> type) {
        return shown(type, activity.getSupportFragmentManager().getFragments());
    }

    /**
     * Depth first: a visible fragment of the type is returned before its own children are
     * searched. Only added fragments are descended into.
     */
    public static <T extends Fragment> T shown(Class<T> type, List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
            T child = fragment.isAdded() ? shown(type, fragment.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The full-screen feed of the owner, once its first page is in. */
    RecyclerView feed(String owner) throws InterruptedException {
        return feed(activity, owner);
    }

    public static RecyclerView feed(AppActivity activity, String owner) throws InterruptedException {
        // Two waits: first for the feed fragment to exist, then for its adapter to have items and
        // a bound view holder on screen.
        until(() -> feedOf(owner, activity.getSupportFragmentManager().getFragments()) != null);
        RecyclerView list = feedOf(owner, activity.getSupportFragmentManager().getFragments()).binding.list;
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && shownPosition(list) >= 0);
        return list;
    }

    public static ListingPagedListFragment feedOf(String owner, List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            // The owner is matched as a case-sensitive substring of the request's ownerId, so cats
            // and Cats can select different feeds.
            if (fragment instanceof ListingPagedListFragment && fragment.isVisible()
                    && ((ListingPagedListFragment) fragment).getListingRequest().ownerId.contains(owner)) {
                return (ListingPagedListFragment) fragment;
            }
            ListingPagedListFragment child = fragment.isAdded() ? feedOf(owner, fragment.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Adapter position of the post on screen, -1 before layout. */
    public static int shownPosition(RecyclerView list) {
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition can name a position whose holder isn't bound yet, so that
        // case also gives -1.
        return position >= 0 && list.findViewHolderForAdapterPosition(position) != null ? position : -1;
    }

    public static Listing shownPost(RecyclerView list) {
        // Meaningful only after feed() has waited for shownPosition to be at least 0.
        return ((ListingPagedListAdapter) list.getAdapter()).getItem(shownPosition(list)).item;
    }

    public static ListingPagedListItemInfoView shownInfoPanel(RecyclerView list) {
        View item = list.findViewHolderForAdapterPosition(shownPosition(list)).itemView;
        // The feed's rows come in two view classes, and each keeps its info panel in its own
        // binding.
        return item instanceof ListingPagedItemView ? ((ListingPagedItemView) item).binding.infoPanel
                : ((ListingPagedListItemView) item).binding.infoPanel;
    }

    @Test
    public void homeFeedShowsTheStandInPosts() throws Exception {
        RecyclerView list = feed("cats");

        assertEquals("t3_1c7a01", shownPost(list).fullId);
        assertEquals("She finally sat in the box I bought for her", shownInfoPanel(list).binding.description.getText().toString());
        // the feed's error message is drawn light on its black
        TextView message = feedOf("cats", activity.getSupportFragmentManager().getFragments()).binding.loadingErrorPanel.binding.message;
        // A luminance above 0.5 means a light colour, which stays readable on the panel's black.
        assertTrue(Color.luminance(message.getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void scrollingToTheEndOfAPageLoadsTheNextPage() throws Exception {
        RecyclerView list = feed("cats");
        int firstPage = list.getAdapter().getItemCount();

        // Bringing the last loaded item into view should request the next page.
        list.scrollToPosition(firstPage - 1);

        until(() -> list.getAdapter().getItemCount() > firstPage);
        // The last item once the second page is in.
        assertEquals("t3_1c7j41", ((ListingPagedListAdapter) list.getAdapter())
                .getItem(list.getAdapter().getItemCount() - 1).item.fullId);
    }

    @Test
    public void favouriteButtonStoresThePostAndShowsItAsFavourite() throws Exception {
        RecyclerView list = feed("cats");

        // The favourite must show on both the listing behind the row and the panel's own item.
        shownInfoPanel(list).binding.favoriteButton.performClick();

        // the flag comes back from favorites_listings when the page reloads
        until(() -> shownPosition(list) >= 0 && shownPost(list).favorite && shownInfoPanel(list).item.favorite);
    }

    @Test
    public void shareButtonSharesThePostLink() throws Exception {
        shownInfoPanel(feed("cats")).binding.shareButton.performClick();
        // Drains the main looper so any work the click posted has run before the started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the actual share intent in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.reddit.com/r/cats/comments/1c7a01"));
    }

    @Test
    public void downloadButtonQueuesTheImage() throws Exception {
        // Granted beforehand so the download isn't held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shownInfoPanel(feed("cats")).binding.downloadButton.performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        until(() -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // getRequest looks requests up by id. The count above says exactly one exists, so if id 0
        // holds none, id 1 is tried.
        if (request == null) request = shadowOf(downloads).getRequest(1);
        assertTrue(shadowOf(request).getUri().toString().startsWith("https://preview.redd.it/1c7a01.jpg"));
    }

    @Test
    public void theFeedHiddenUnderAnotherScreenStaysInactiveWhenTheActivityIsRecreated() throws Exception {
        activity.router.navigateTo(new ProfileScreen());
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("ProfileScreen") != null
                && activity.getSupportFragmentManager().findFragmentByTag("ProfileScreen").isVisible());

        // Rebuilds the activity from its saved state, as a configuration change would.
        launched.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        AppActivity again = (AppActivity) launched.get();
        BaseFragment home = (BaseFragment) again.getSupportFragmentManager().findFragmentByTag("HomeScreen");
        assertTrue(home.isHidden());
        assertFalse(home.isActive);
        // None of the hidden home screen's child pages may be active either.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            assertFalse(page instanceof BaseFragment && ((BaseFragment) page).isActive);
        }
    }

    @Test
    public void gridTapOpensTheFullScreenListAtThatPost() throws Exception {
        activity.router.navigateTo(new SubredditScreen(new Subreddit("Cats")));
        until(() -> shown(ListingsGridListFragment.class) != null);
        RecyclerView grid = shown(ListingsGridListFragment.class).binding.list;
        // Position 2 must be bound before its view can be clicked. The feed that opens must start
        // at that post and not at the first one.
        until(() -> grid.findViewHolderForAdapterPosition(2) != null);

        ((ListingItemView) grid.findViewHolderForAdapterPosition(2).itemView).binding.getRoot().performClick();

        assertEquals("t3_1c7a05", shownPost(feed("Cats")).fullId);
    }
}
