/*
 * Starts the app under Robolectric against the local test server and opens a subreddit. It waits
 * until the grid fragment is shown and has more than 11 items, finds the first full-span row and
 * scrolls to it. After that row is bound and hidden, it checks that the row has collapsed, that
 * the error icon is shown and that the adapter's ad holder is empty.
 */
package ads;

import static com.elrarix.ui.listings.FeedScreensTest.shown;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.App;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.view.AdContainer;
import app.listings.list.ListingsAdapter;
import app.navigation.SubredditScreen;
import app.subreddit.Subreddit;
import support.TestEnv;

/** An ad row of a list from the app's start, when the ad network has no ad: it collapses and nothing is cached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdContainerTest {

    @Test
    public void theGridsAdRowCollapsesWithoutAnAdAndCachesNothing() throws Exception {
        TestEnv.startServer();
        // The preference is committed synchronously before the activity is built, so start-up
        // already reads the new value.
        App.appComponent.settingsProvider.get().prefs.edit().putString("onboading_shown_at", "0").commit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.router.navigateTo(new SubredditScreen(new Subreddit("Chonkers")));
        until(() -> shown(ListingsGridListFragment.class, activity.getSupportFragmentManager().getFragments()) != null);
        RecyclerView grid = shown(ListingsGridListFragment.class, activity.getSupportFragmentManager().getFragments()).binding.list;
        ListingsAdapter adapter = (ListingsAdapter) grid.getAdapter();
        // Waiting for more than 11 items gives the scan below a loaded page to search.
        until(() -> adapter.getItemCount() > 11);
        int position = 0;
        while (!adapter.isFullSpanItem(position)) position++; // an item with a key: an ad unit
        // Scrolling makes the RecyclerView lay out and bind the row; without that,
        // findViewHolderForAdapterPosition returns null.
        grid.scrollToPosition(position);
        // The lambdas below need an effectively final copy, because the loop changed position.
        int adPosition = position;
        // Both conditions are awaited: the holder exists once the row is bound, and the GONE state
        // may arrive in a later pass.
        until(() -> grid.findViewHolderForAdapterPosition(adPosition) != null
                && grid.findViewHolderForAdapterPosition(adPosition).itemView.getVisibility() == View.GONE);

        AdContainer row = (AdContainer) grid.findViewHolderForAdapterPosition(adPosition).itemView;
        // A height of 0 as well as GONE means the collapsed row takes no space in the grid.
        assertEquals(0, row.getLayoutParams().height);
        assertEquals(View.VISIBLE, row.binding.icError.getVisibility());
        assertEquals(0, adapter.adsHolder.ads.size());
    }
}
