/*
 * Saves three posts as favourites in an in-memory Room database, then opens PagedListViewModel at
 * offset 1 and checks the first list it emits and the list it emits after invalidation. The posts
 * are saved oldest first and read back newest first, so the grid is new, mid, old and offset 1
 * starts at the middle post. Saving the middle post a second time removes it, and invalidate()
 * makes the view model emit a second list without it. Each emitted list is collected in order, and
 * await() drives the main looper until the expected count arrives.
 */
package app.favorites.pager.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.paging.PagedList;
import androidx.room.Room;

import com.elrarix.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.diff.item.DiffItem;
import app.favorites.pager.viewmodel.paged.PagedListViewModel;
import app.listing.Listing;
import app.paging.listings.ListingsRepository;
import app.paging.PagingConfig;
import app.profile.Profile;
import app.request.LimitOffsetRequestParams;
import ru.terrakok.cicerone.Router;

/**
 * Favourite posts: the viewer opened from the grid at a post's index starts at that post, newest
 * first, and a post un-favourited there leaves the list once it is invalidated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteListingsViewModelTest {

    /**
     * Each test instance gets its own empty in-memory database, which is closed in close().
     */
    final Database database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class).build();
    /**
     * Every PagedList the view model emits, in emission order; await() checks the exact count.
     */
    final List<PagedList<DiffItem<Listing>>> lists = new ArrayList<>();

    @After
    public void close() {
        database.close();
    }

    @Test
    public void viewerStartsAtTheTappedPostAndDropsAnUnfavouritedOne() throws Exception {
        // No remote repository is given, so only the local listings store takes part.
        ListingsRepository repository = new ListingsRepository(null, new app.listings.dao.ListingRepository(database));
        List<Listing> posts = new ArrayList<>();
        for (String id : new String[]{"t3_old", "t3_mid", "t3_new"}) {
            Listing listing = new Listing();
            listing.fullId = id;
            listing.title = id;
            listing.url = "Cats";
            listing.requestId = "cats_hot";
            listing.author = new Profile("loafmaster", "loafmaster");
            posts.add(listing);
            // Each save runs on its own background thread and is waited for before the next one,
            // which fixes the save order; Room rejects queries on the main thread by default.
            Executors.newSingleThreadExecutor().submit(() -> repository.saveListing(listing).blockingGet()).get();
            // A short pause between saves keeps their order unambiguous.
            Thread.sleep(5);
        }

        LimitOffsetRequestParams.Builder tap = new LimitOffsetRequestParams.Builder();
        // Offset 1 is the tapped post's index in the newest-first grid, the middle post, so the
        // list starts there and goes on to the older one.
        tap.offset = 1;
        PagedListViewModel viewModel = new PagedListViewModel(repository, tap.build(), new Router());
        viewModel.pagedList.observeForever(lists::add);
        viewModel.load(new PagingConfig(60, 30));
        await(1);
        assertEquals("t3_mid t3_old ", ids(lists.get(0)));

        // Saving a post that is already saved takes it out of the favourites.
        repository.saveListing(posts.get(1)).blockingGet();
        // Makes the view model build a new list; the removed post shows up only in that new list.
        viewModel.invalidate();
        await(2);
        assertEquals("t3_new t3_old ", ids(lists.get(1)));
    }

    private static String ids(PagedList<DiffItem<Listing>> list) {
        StringBuilder ids = new StringBuilder();
        for (DiffItem<Listing> item : list) {
            // Null items are skipped, so only loaded posts go into the string, each followed by a
            // space.
            if (item.item != null) ids.append(item.item.fullId).append(' ');
        }
        return ids.toString();
    }

    private void await(int count) throws InterruptedException {
        // Polls at most 100 times at 50 ms each (about five seconds), idling the main looper each
        // time so LiveData values posted there are delivered.
        for (int i = 0; i < 100 && lists.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The count must match exactly, so an extra emission fails the check just as a missing one
        // does.
        assertEquals(count, lists.size());
    }
}
