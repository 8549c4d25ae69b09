/*
 * Tests the settings screen, reached the way a user would reach it. start adds an accelerometer,
 * blacklists one subreddit, launches the app, opens the profile and taps its settings button, then
 * keeps the SettingsFragment for the tests. tap finds a preference's row by key through the list
 * adapter, scrolls to it and clicks it. Each test then checks one result: the blacklist counter
 * and screen, the selector adding a favourite, the stored shake level and the feed's sensor
 * listener, the log mail intent, or the back arrow.
 */
package com.elrarix.ui.settings;

import static com.elrarix.ui.listings.FeedScreensTest.feedOf;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.App;
import com.elrarix.R;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.FeedScreensTest;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;
import com.elrarix.ui.profile.ProfileFragment;
import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;
import com.elrarix.ui.subreddit.selector.SubredditSelectorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Executors;

import app.navigation.ProfileScreen;
import app.settings.SettingsFragment;
import app.subreddit.Subreddit;
import support.TestEnv;

/** The settings screen from the app's start: profile tab, settings button, then each entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsScreenTest {
    AppActivity activity;
    /**
     * Kept so the shake test can check that the feed registered its listener with this same
     * manager.
     */
    SensorManager sensors;
    /**
     * The preference fragment inside the settings screen, found once in start; tap and
     * findPreference both go through it.
     */
    SettingsFragment settings;

    @Before
    public void start() throws Exception {
        // Without an accelerometer the shake entry is hidden.
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Gives the blacklist entry exactly one subreddit to count.
        new app.subreddit.SubredditRepository(App.appComponent.subredditsRepositoryProvider.get()).setBlacklisted(new Subreddit("blep"), true);
        activity = FeedScreensTest.launch();
        TestEnv.forgetFileProviderRoots();
        activity.router.navigateTo(new ProfileScreen());
        until(() -> shown(ProfileFragment.class) != null);
        shown(ProfileFragment.class).binding.settingsBtn.performClick();
        // The list view is awaited as well, because tap reads it straight away.
        until(() -> shown(SettingsFragment.class) != null && shown(SettingsFragment.class).getListView() != null);
        settings = shown(SettingsFragment.class);
    }

    <T extends Fragment> T shown(Class<T> type) {
        return FeedScreensTest.shown(type, activity.getSupportFragmentManager().getFragments());
    }

    /** Taps the row of the preference with the key. */
    void tap(String key) throws InterruptedException {
        RecyclerView list = settings.getListView();
        // The preference adapter maps the key to its row position; scrolling first makes the
        // RecyclerView bind a view holder there, and before that the lookup returns null.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blacklistEntryShowsItsCountAndOpensTheBlacklist() throws Exception {
        // The expected title is the counter format string filled with 1, the single subreddit
        // blacklisted in start.
        assertEquals(activity.getString(R.string.settings_subreddits_blacklist_with_counter, 1),
                settings.findPreference("subreddit_blacklist").getTitle().toString());

        tap("subreddit_blacklist");

        until(() -> shown(SubredditsBlacklistFragment.class) != null);
    }

    @Test
    public void addSubredditPicksThroughTheSelectorAndInsertsIt() throws Exception {
        tap("subreddit_add");
        until(() -> shown(SubredditSelectorFragment.class) != null);
        SubredditSelectorFragment selector = shown(SubredditSelectorFragment.class);
        selector.binding.searchView.showKeyboard();
        // Typing cat starts the selector's search; pick then waits for the first row that has a
        // subreddit bound.
        selector.binding.searchView.setQuery("cat");
        until(() -> pick(selector.binding.list) != null);

        pick(selector.binding.list).performClick();

        until(() -> activity.getString(R.string.settings_subreddits_external_added).equals(ShadowToast.getTextOfLatestToast()));
        // The pick for the query cat is stored as cattraining and must be counted once among
        // favourites; the count runs on a worker thread like the other database reads.
        assertEquals(1, (int) Executors.newSingleThreadExecutor().submit(() -> App.appComponent.databaseRepositoryProvider.get()
                .database.subredditDao().countFavorites("cattraining").blockingGet()).get());
    }

    /**
     * Returns the first attached row that has a subreddit bound, or null when none is bound yet.
     */
    static app.subreddit.list.SubredditItemView pick(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof app.subreddit.list.SubredditItemView
                    && ((app.subreddit.list.SubredditItemView) list.getChildAt(i)).subreddit != null) {
                return (app.subreddit.list.SubredditItemView) list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void shakeLevelIsStoredAndTheFeedListensForShakes() throws Exception {
        tap("shake_detector");
        AlertDialog levels = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks item 3 of the levels dialog without a row view; the test expects that item to be
        // stored as high and shown as the entry's summary.
        levels.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("high", App.appComponent.settingsProvider.get().getShakeMode());
        assertEquals(activity.getString(R.string.settings_shake_to_flip_up_high),
                settings.findPreference("shake_detector").getSummary().toString());
        // The first back leaves settings for the profile and the second returns to the cats feed.
        activity.onBackPressed();
        activity.onBackPressed();
        until(() -> feedOf("cats", activity.getSupportFragmentManager().getFragments()) != null);
        ListingPagedListFragment feed = feedOf("cats", activity.getSupportFragmentManager().getFragments());
        // Polls until the feed has created its listener and registered it with the SensorManager
        // that was given the accelerometer in start.
        until(() -> feed.sensorListener != null && shadowOf(sensors).hasListener(feed.sensorListener));
    }

    /** The log comes from the device's logcat (stubs/bin/logcat under the tests) into a file offered by e-mail. */
    @Test
    public void sendLogsOffersTheAppsLogByEmail() throws Exception {
        tap("send_logs");

        // The chooser is read from the application's shadow; the send intent inside it carries the
        // log as its first stream.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("content://com.elrarix.file.provider/cache/logs/log.txt",
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).toString());
        // The file behind that content URI must exist in the cache directory and hold some
        // content.
        assertTrue(new File(activity.getCacheDir(), "logs/log.txt").length() > 0);
    }

    @Test
    public void backArrowClosesTheScreen() throws Exception {
        shown(SettingsScreenFragment.class).binding.backArrow.performClick();

        // Both conditions must hold: the settings screen is gone and the profile is showing again.
        until(() -> shown(SettingsScreenFragment.class) == null && shown(ProfileFragment.class) != null);
    }
}
