/*
 * Exercises another user's profile screen: the test opens ForeignProfileScreen for loafmaster,
 * waits for the name and the child grid of posts, checks every post's author, toggles the
 * favourite twice, picks both overflow items and leaves through the back arrow. newest takes the
 * last fragment the manager lists instead of searching for a visible match. grid pulls the posts
 * fragment out of the profile's child manager by the id of its list wrapper. menu drives the popup
 * the menu button shows and clicks inside the ListView it contains.
 */
package com.elrarix.ui.profileforeign;

import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.FeedScreensTest;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.listing.Listing;
import app.navigation.ForeignProfileScreen;
import app.profile.Profile;

/**
 * Another user's profile from the app's start: the name, the grid of that user's posts from the
 * site, the favourite button, the menu (open in browser, share) and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileForeignFragmentTest {
    AppActivity activity;

    @Before
    public void start() throws Exception {
        activity = FeedScreensTest.launch();
    }

    @Test
    public void showsTheUsersPostsTogglesTheFavouriteOpensSharesAndGoesBack() throws Exception {
        activity.router.navigateTo(new ForeignProfileScreen(new Profile("loafmaster", "loafmaster")));
        // the newest screen: the feed keeps one of its own on its author tab
        until(() -> newest() instanceof ProfileForeignFragment);
        ProfileForeignFragment fragment = (ProfileForeignFragment) newest();
        until(() -> fragment.binding.profileName.getText().toString().contains("loafmaster"));
        // The grid counts as ready only when its view model exists and its paged list has items;
        // grid returns null until then, so every call looks it up again.
        until(() -> grid(fragment) != null && grid(fragment).viewModel.pagedList.getValue() != null
                && grid(fragment).viewModel.pagedList.getValue().size() > 0);
        List<Listing> posts = new ArrayList<>();
        // Placeholder entries with no item are skipped, so only loaded posts are counted.
        grid(fragment).viewModel.pagedList.getValue().forEach(item -> { if (item.item != null) posts.add(item.item); });
        assertEquals(10, posts.size()); // all of the stand-in's posts by loafmaster
        for (Listing post : posts) assertEquals("loafmaster", post.author.name);

        // Waits for the initial favourite status to arrive as false, so the two clicks toggle from
        // a known state.
        until(() -> Boolean.FALSE.equals(fragment.profileViewModel.isFavorite.getValue()));
        fragment.binding.addToFavoritesBtn.performClick();
        until(() -> Boolean.TRUE.equals(fragment.profileViewModel.isFavorite.getValue()));
        fragment.binding.addToFavoritesBtn.performClick();
        until(() -> Boolean.FALSE.equals(fragment.profileViewModel.isFavorite.getValue()));

        // Item 1 opens the profile in a browser and item 0 shares it; the share goes through a
        // chooser, so its text is read from EXTRA_INTENT.
        menu(fragment, 1);
        assertEquals("https://www.reddit.com/user/loafmaster/", shadowOf(activity).getNextStartedActivity().getDataString());
        menu(fragment, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.reddit.com/user/loafmaster/"));

        fragment.binding.backArrow.performClick();
        until(() -> !fragment.isVisible());
    }

    /**
     * Looks only at top-level fragments and ignores visibility, returning whatever was listed
     * last.
     */
    Fragment newest() {
        List<Fragment> screens = activity.getSupportFragmentManager().getFragments();
        return screens.get(screens.size() - 1);
    }

    static ListingsGridListFragment grid(ProfileForeignFragment fragment) {
        // Finds the fragment held in listWrapper through the profile's child manager; it is null,
        // or of another type, until the grid is attached, and a grid without a view model also
        // yields null.
        Fragment child = fragment.getChildFragmentManager().findFragmentById(fragment.binding.listWrapper.getId());
        return child instanceof ListingsGridListFragment && ((ListingsGridListFragment) child).viewModel != null
                ? (ListingsGridListFragment) child : null;
    }

    /** Opens the screen's overflow menu and picks the item at the position. */
    static void menu(ProfileForeignFragment fragment, int position) throws InterruptedException {
        fragment.binding.menuBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup content can wrap the ListView in layers, so the loop follows each first child
        // down until it reaches one, treating every layer on the way as a ViewGroup.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(content instanceof ListView)) content = ((ViewGroup) content).getChildAt(0);
        ((ListView) content).performItemClick(((ListView) content).getChildAt(position), position, position);
        // Idling lets the click's work run, so the started activity is recorded before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
