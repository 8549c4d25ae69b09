/*
 * Tests ListingKeyedDataSource over a remote ListingRepository and a local listings store that
 * share a fresh in-memory database. A load with no key gives the first page; a load keyed by the
 * last post gives the next page, and its numbering continues from the first. A load against an
 * unresolvable host fails, posts an ERROR state and leaves no interrupt pending on the thread. A
 * post saved as a favourite comes back marked when the page is loaded again.
 */
package app.listings.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.elrarix.database.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.auth.TokenStorage;
import app.auth.client.RedditClient;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.repository.ListingRepository;
import app.paging.LoadState;
import app.paging.listings.ListingsRepository;
import app.subreddits.db.SubredditRepository;
import support.TestEnv;

/** Feed pages of r/Cats through the keyed source: network, then the listings cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListingKeyedDataSourceTest {

    Database database;
    /**
     * Rebuilt in setUp() for each test, so no test sees another's cache.
     */
    ListingKeyedDataSource source;
    ListingsRepository listings;

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    /**
     * Runs the work on a new single thread and waits for its result; a failure in the work is
     * rethrown from get() and fails the test.
     */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(app, Database.class).build();
        ListingRepository remote = new ListingRepository(TestEnv.client(new TokenStorage(app)), TestEnv.catsOnly(database));
        app.listings.dao.ListingRepository local = new app.listings.dao.ListingRepository(database);
        ListingsRequestParams params = new ListingsRequestParams("Cats", 1, 0);
        params.useCache = true;
        params.saveCache = true;
        // Both flags above are set, so loads also read and write the local cache.
        source = new ListingKeyedDataSource(local, remote, params, new ArrayList<>());
        // Shares the same remote and local stores as the source, so a post saved through it is
        // visible to the source's next load.
        listings = new ListingsRepository(remote, local);
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Wraps the key in a DiffItem, as the source expects, asks for 3 items and unwraps the
     * DiffItems it returns. Type 0 is used with no key and type 1 with the last post as key.
     */
    private List<Listing> load(Listing key, int type) throws Exception {
        List<?> page = off(() -> source.loadData(key == null ? null : new DiffItem<>(key), 3, type));
        List<Listing> result = new ArrayList<>();
        for (Object item : page) result.add(((DiffItem<Listing>) item).item);
        return result;
    }

    private static List<String> ids(List<Listing> page) {
        List<String> ids = new ArrayList<>();
        // Each entry is the post's fullId and its indexInResponse, so one comparison checks both
        // the order and the numbering.
        for (Listing listing : page) ids.add(listing.fullId + "@" + listing.indexInResponse);
        return ids;
    }

    @Test
    public void nextPageFollowsTheLastPostByAfter() throws Exception {
        List<Listing> first = load(null, 0);

        List<Listing> next = load(first.get(2), 1);

        assertEquals(List.of("t3_1c7a01@0", "t3_1c7a02@1", "t3_1c7a03@2"), ids(first));
        // the text post t3_1c7a04 is dropped; numbering goes on after the key
        assertEquals(List.of("t3_1c7a05@3", "t3_1c7a06@4"), ids(next));
    }

    @Test
    public void aFailedLoadLeavesNoThreadForALaterInterrupt() {
        Application app = RuntimeEnvironment.getApplication();
        // an API host that no name resolves to: the request fails
        RedditClient offline = TestEnv.client(new TokenStorage(app), "nowhere.invalid");
        ListingKeyedDataSource missing = new ListingKeyedDataSource(new app.listings.dao.ListingRepository(database),
                new ListingRepository(offline, new SubredditRepository(database)), new ListingsRequestParams("Cats", 1, 0), new ArrayList<>());

        // the load runs on this thread, as it runs on a pooled one in the app, and fails
        missing.loadPage(null, 3, null, null, 1);
        missing.interruptLoad();

        // Thread.interrupted() also clears the flag, so a stray interrupt would fail this check
        // without leaking into later tests on this thread.
        assertFalse(Thread.interrupted());
        // The load state is posted to the main looper and only reaches loadState after it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoadState.State.ERROR, ((LoadState) missing.loadState.getValue()).state);
    }

    @Test
    public void favouritedPostComesBackMarkedFromTheCache() throws Exception {
        List<Listing> first = load(null, 0);

        // saveListing reports true when the post is stored.
        assertTrue(listings.saveListing(first.get(1)).blockingGet());
        List<Listing> again = load(null, 0);

        assertEquals(ids(first), ids(again));
        // The same ids show the same page came back; only the saved middle post carries the
        // favourite mark.
        assertEquals(List.of(false, true, false), List.of(again.get(0).favorite, again.get(1).favorite, again.get(2).favorite));
    }
}
