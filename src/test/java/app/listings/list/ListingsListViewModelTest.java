/*
 * Drives ListingsListViewModel against the local test server and an in-memory database, and counts
 * the lists it emits. The first load emits a list that starts at the first post. Recording the
 * first visible key and calling retry() emits a second list that starts at the second post. An
 * offline state must emit nothing for about a second, and the network's return must emit a third
 * list.
 */
package app.listings.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.paging.PagedList;
import androidx.room.Room;

import com.elrarix.database.Database;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.auth.TokenStorage;
import app.diff.item.DiffItem;
import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.repository.ListingRepository;
import app.paging.listings.ListingsRepository;
import app.paging.PagingConfig;
import ru.terrakok.cicerone.Router;
import support.TestEnv;

/** The feed view model's paged list of r/Cats: after a refresh it starts at the post on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListingsListViewModelTest {

    /**
     * Lists emitted by the view model, in order; awaitLists() and the assertions check their
     * count.
     */
    final List<PagedList<DiffItem<Listing>>> lists = new ArrayList<>();
    Database database;

    /**
     * The server is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void close() {
        database.close();
    }

    private void awaitLists(int count) throws InterruptedException {
        // Idles the main looper, then waits 50 ms, at most 200 times (about ten seconds).
        for (int i = 0; i < 200 && lists.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // An exact count, so a list emitted too many times fails the check just as a late one
        // does.
        assertEquals(count, lists.size());
    }

    @Test
    public void refreshedListStartsAtTheFirstVisiblePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(app, Database.class).build();
        ListingsRepository repository = new ListingsRepository(
                new ListingRepository(TestEnv.client(new TokenStorage(app)), TestEnv.catsOnly(database)),
                new app.listings.dao.ListingRepository(database));
        ListingsRequestParams params = new ListingsRequestParams("Cats", 1, 0);
        // Both flags on: pages are read from and written to the listings cache in the database as
        // well as fetched.
        params.useCache = true;
        params.saveCache = true;
        ListingsListViewModel viewModel = new ListingsListViewModel(repository, params, new Router());
        viewModel.pagedList.observeForever(lists::add);

        viewModel.loadPagedList(new PagingConfig(3, 1));
        awaitLists(1);
        // With key 1 the rebuilt list begins at t3_1c7a02, the second post of the first list,
        // instead of starting over at the top.
        viewModel.updateFirstVisibleKey(1);
        viewModel.retry();
        awaitLists(2);

        assertEquals("t3_1c7a01", lists.get(0).get(0).item.fullId);
        assertEquals("t3_1c7a02", lists.get(1).get(0).item.fullId);

        // a lost network leaves the list as it is; its return loads it again
        viewModel.onNetworkState(false);
        // About one second of idling; no list may arrive while the network is off.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, lists.size());
        viewModel.onNetworkState(true);
        // Turning the network back on makes the view model load again and emit a third list.
        awaitLists(3);
    }
}
