/*
 * Covers the subreddit screens started from the launched app: search rows, the developer-mode
 * phrases, a subreddit's own screen and menu, the external selector, the blacklist screen and the
 * profile's favourite subreddits tab. Each test opens a screen through the router with open,
 * drives views that find locates, and polls for the result with until, which pumps the main looper
 * in 50 ms rounds and fails after 200 of them. Database checks go through off, so the same store
 * the screens write to is queried on a worker thread.
 */
package com.elrarix.ui.subreddit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrarix.App;
import com.elrarix.R;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.ListingsFragment;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;
import com.elrarix.ui.search.SearchFragment;
import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;
import com.elrarix.ui.subreddit.favorites.list.FavoriteSubredditsListFragment;
import com.elrarix.ui.subreddit.selector.SubredditSelectorFragment;
import com.elrarix.ui.view.SearchBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.data.subreddit.Filter;
import app.navigation.ProfileScreen;
import app.navigation.SearchScreen;
import app.navigation.SubredditScreen;
import app.navigation.SubredditSelectorScreen;
import app.navigation.SubredditsBlacklistScreen;
import app.search.ui.list.SubredditItemView;
import app.search.ui.list.TopSubredditsView;
import app.subreddit.list.SubredditEntry;
import app.subreddit.Subreddit;
import app.subreddits.db.SubredditRepository;
import settings.ValueStore;

/**
 * The subreddit screens from the app's start: the launcher activity with the seeded database and
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubredditScreensTest {
    AppActivity activity;
    /**
     * The database repository whose DAO backs favorites and whose countSubreddits backs
     * blacklisted.
     */
    SubredditRepository store;

    @Before
    public void start() throws Exception {
        activity = com.elrarix.ui.listings.FeedScreensTest.launch();
        store = App.appComponent.databaseRepositoryProvider.get();
        // A condition that never holds makes settle run all ten rounds, about half a second, so
        // the first screen's startup work drains before a test begins.
        settle(() -> false, 10);
    }

    /** Runs the main looper until the condition holds, for the given number of 50 ms rounds at most. */
    static void settle(BooleanSupplier done, int rounds) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds costs no
        // sleep; the last idle still runs whatever was queued, even when rounds is 0.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ten seconds for the condition and fails without it. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make up the ten seconds, and the assert checks the condition once
        // more after the last idle, so a timeout fails the test.
        settle(done, 200);
        assertTrue(done.getAsBoolean());
    }

    <T extends Fragment> T open(app.navigation.Screen screen, Class<T> type) throws InterruptedException {
        activity.router.navigateTo(screen);
        until(() -> shown(type) != null);
        return shown(type);
    }

    <T extends Fragment> T shown(Class<T> type) {
        return shown(type, activity.getSupportFragmentManager().getFragments());
    }

    /** The newest visible fragment of the type, the pages of a shown screen included. */
    static <T extends Fragment> T shown(Class<T> type, java.util.List<Fragment> fragments) {
        // Walks from the end of the list so the most recently added fragment wins; a hidden
        // fragment is skipped with its whole subtree, while a visible one is searched into its
        // child manager, depth first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (!fragment.isVisible()) continue;
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = shown(type, fragment.getChildFragmentManager().getFragments());
            if (child != null) return child;
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> test) {
        // Depth first, parent before children: a view that matches both the type and the test is
        // returned before its descendants are looked at.
        if (type.isInstance(view) && test.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(SearchBarView bar, String text) {
        bar.showKeyboard();
        bar.setQuery(text);
    }

    /** Room refuses the main thread, so reads run on another. */
    static <T> T off(java.util.concurrent.Callable<T> work) {
        // Any exception, ExecutionException included, is rethrown unchecked, so callers inside
        // lambdas and int helpers need no throws clause.
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    int favorites(String name) {
        return off(() -> store.database.subredditDao().countFavorites(name).blockingGet());
    }

    int blacklisted() {
        Filter filter = new Filter(1, null, 1);
        return off(() -> store.countSubreddits(filter));
    }

    @Test
    public void searchRowsShowHotPostsAndOpenTheSubredditTheFavouriteAndThePost() throws Exception {
        SearchFragment search = open(new SearchScreen(), SearchFragment.class);
        type(search.binding.searchBar, "kittens");
        until(() -> kittens(search) != null);
        TopSubredditsView row = kittens(search);
        // A row holds at most ten hot posts.
        assertTrue(row.adapter.getItemCount() <= 10);
        assertTrue(row.binding.emptyListMsg.isShown());
        assertEquals("kittens", row.binding.emptyListMsg.getText().toString());
        // Exactly one coloured span must cover the first seven characters, which is the whole of
        // kittens.
        assertEquals(1, ((Spanned) row.binding.emptyListMsg.getText()).getSpans(0, 7, ForegroundColorSpan.class).length);

        row.binding.addToFavoritesBtn.performClick();
        until(() -> favorites("kittens") == 1);

        // Clicking the first post tile in the row opens the listings screen; back returns to
        // search, and the row is then looked up again because its views may have been rebound.
        find(row.binding.horizontalList, SubredditItemView.class, tile -> true).binding.getRoot().performClick();
        until(() -> shown(ListingsFragment.class) != null);
        activity.onBackPressed();

        until(() -> kittens(search) != null);
        kittens(search).binding.subredditWrapper.performClick();
        // Tapping the row's header rather than a tile opens the subreddit screen itself.
        SubredditFragment subreddit = (SubredditFragment) until(SubredditFragment.class);
        assertEquals("kittens", subreddit.subredditViewModel.subreddit.getValue().name);
    }

    /** The search row of r/kittens once its hot posts show. */
    static TopSubredditsView kittens(SearchFragment search) {
        return find(search.binding.list, TopSubredditsView.class, row -> row.subreddit != null
                && row.subreddit.name.equals("kittens") && find(row, SubredditItemView.class, tile -> true) != null);
    }

    /**
     * Polls the same way as the static until, but returns the fragment it found; the two overloads
     * differ only by parameter type.
     */
    Fragment until(Class<? extends Fragment> type) throws InterruptedException {
        until(() -> shown(type) != null);
        return shown(type);
    }

    @Test
    public void developerModePhrasesSwitchThePreference() throws Exception {
        SearchFragment search = open(new SearchScreen(), SearchFragment.class);

        type(search.binding.searchBar, "enable developer mode");
        // The typed phrase switches dev_mode_enabled; the defaults in the two checks are chosen so
        // a missing key can never satisfy either wait.
        until(() -> search.searchViewModel.settings.prefs.getBoolean("dev_mode_enabled", false));
        type(search.binding.searchBar, "disable developer mode");
        until(() -> !search.searchViewModel.settings.prefs.getBoolean("dev_mode_enabled", true));
    }

    @Test
    public void subredditScreenShowsItsPostsTogglesTheFavouriteAndBlocksFromItsMenu() throws Exception {
        SubredditFragment screen = open(new SubredditScreen(new Subreddit("Cats")), SubredditFragment.class);
        // The name is shown with an r/ prefix and the case it was given.
        assertEquals("r/Cats", screen.binding.subredditName.getText().toString());
        until(() -> screen.getChildFragmentManager().findFragmentById(screen.binding.listWrapper.getId())
                instanceof ListingsGridListFragment);

        screen.binding.addToFavoritesButton.performClick();
        // Waits for both the stored favourite and the view model's status, so the database and the
        // screen agree.
        until(() -> favorites("cats") == 1 && Boolean.TRUE.equals(screen.subredditViewModel.favoriteStatus.getValue()));

        // Menu positions: 0 shares, 1 opens in the browser, and 2 blacklists the subreddit and
        // closes the screen.
        menu(screen, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.reddit.com/r/Cats/"));
        menu(screen, 1);
        assertEquals("https://www.reddit.com/r/Cats/", shadowOf(activity).getNextStartedActivity().getDataString());
        menu(screen, 2);
        until(() -> !screen.isVisible());
        assertEquals(activity.getString(R.string.subreddit_added_to_blacklist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, blacklisted());
    }

    /** Opens the screen's overflow menu and picks the item at the position. */
    void menu(SubredditFragment screen, int position) throws InterruptedException {
        screen.binding.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // find reaches the ListView however deep the popup's content wraps it.
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class, l -> true);
        menu.performItemClick(menu.getChildAt(position), position, position);
        // Five rounds with no stop condition let the picked item's work run before the caller
        // reads its result.
        settle(() -> false, 5);
    }

    @Test
    public void externalSelectorSearchesTheSiteAndHandsThePickBackByRequestId() throws Exception {
        SubredditSelectorFragment selector = open(
                new SubredditSelectorScreen(R.id.request_id_subreddit_selector_external_sub, true), SubredditSelectorFragment.class);
        type(selector.binding.searchView, "cat");
        until(() -> find(selector.binding.list, app.subreddit.list.SubredditItemView.class, v -> v.subreddit != null) != null);

        find(selector.binding.list, app.subreddit.list.SubredditItemView.class, v -> v.subreddit != null).performClick();
        until(() -> shown(SubredditSelectorFragment.class) == null);
        // Once the selector has closed, the activity's value store holds the pick as its latest
        // entry: a SubredditEntry keyed by the request id, with the picked subreddit as its value.
        ValueStore.Entry entry = activity.viewModel.valueStore.entries.getValue();
        assertTrue(entry instanceof SubredditEntry);
        assertEquals(R.id.request_id_subreddit_selector_external_sub, entry.key);
        assertEquals("cattraining", ((Subreddit) entry.value).name);
    }

    @Test
    public void blacklistScreenListsBlockedNamesRemovesThemAndAddsThroughTheSelector() throws Exception {
        // blep is blacklisted before the screen opens, so the list has a row to show and remove.
        new app.subreddit.SubredditRepository(App.appComponent.subredditsRepositoryProvider.get()).setBlacklisted(new Subreddit("blep"), true);
        SubredditsBlacklistFragment screen = open(new SubredditsBlacklistScreen(), SubredditsBlacklistFragment.class);
        assertEquals(activity.getString(R.string.subreddits_blacklist_title), screen.binding.textView.getText().toString());
        until(() -> find(screen.binding.list, TextView.class, t -> t.getText().toString().equals("blep")) != null);

        // The first blacklist row is blep, and its remove button must bring the blacklist count to
        // zero.
        find(screen.binding.list, app.subreddits.blacklist.BlacklistItemView.class, v -> true).binding.removeButton.performClick();
        until(() -> blacklisted() == 0);

        screen.binding.addButton.performClick();
        until(() -> shown(SubredditSelectorFragment.class) != null);
    }

    @Test
    public void favouritesTabListsFavouriteSubredditsAndOpensThem() throws Exception {
        // Adds Floof as a favourite on a worker thread before the profile opens.
        off(() -> store.addFavorite("Floof").blockingGet());
        com.elrarix.ui.profile.ProfileFragment profile = open(new ProfileScreen(), com.elrarix.ui.profile.ProfileFragment.class);
        // Page 1 of the profile's view pager is the favourite subreddits tab.
        profile.binding.viewPager.setCurrentItem(1, false);
        until(() -> shown(FavoriteSubredditsListFragment.class) != null);
        FavoriteSubredditsListFragment favorites = shown(FavoriteSubredditsListFragment.class);
        // Waits for a row with a subreddit bound, because the list fills after the fragment
        // appears.
        until(() -> find(favorites.binding.list, app.subreddits.favorites.FavoriteSubredditItemView.class, v -> v.subreddit != null) != null);

        find(favorites.binding.list, app.subreddits.favorites.FavoriteSubredditItemView.class, v -> v.subreddit != null).performClick();
        SubredditFragment subreddit = (SubredditFragment) until(SubredditFragment.class);
        assertEquals("Floof", subreddit.subredditViewModel.subreddit.getValue().name);
    }
}
