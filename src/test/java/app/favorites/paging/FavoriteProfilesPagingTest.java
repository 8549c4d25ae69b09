/*
 * Saves five favourite profiles and wires paging by hand, the same way the doc comment says the
 * fragment does. FavoritesDataSourceFactory feeds a ManagedLivePagedListBuilder; its LiveData and
 * an InvalidateTask go into a PagingController, and that controller is handed to
 * ForeignProfileListViewModel. The test pages to the end by repeatedly loading around the last
 * item, then checks that all five names appear newest first with no repeats. Finally
 * controller.refresh() must make the view model emit a second list.
 */
package app.favorites.paging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.paging.ManagedLivePagedListBuilder;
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

import app.binding.AppExecutors;
import app.data.cache.ExpiredRowsDeleter;
import app.data.cache.InvalidateTask;
import app.diff.item.DiffItem;
import app.favorites.dao.ProfileRepository;
import app.paging.PagingController;
import app.profile.Profile;
import app.profile.foreign.list.ForeignProfileListViewModel;
import io.reactivex.Single;
import ru.terrakok.cicerone.Router;

/**
 * The favourite profiles tab, wired as FavoriteProfilesListFragment wires it: pages of
 * favorites_profiles follow one another without repeats, and refresh() builds a new list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteProfilesPagingTest {

    /**
     * A fresh in-memory database for each test instance, closed after the test.
     */
    final Database database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class).build();
    /**
     * Lists emitted by the view model's pagedList, in order.
     */
    final List<PagedList<DiffItem<Profile>>> lists = new ArrayList<>();

    @After
    public void close() {
        database.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagesFollowOneAnotherAndRefreshReloads() throws Exception {
        ProfileRepository profiles = new ProfileRepository(database);
        // All five saves run in one background task that is waited for, so the data is in place
        // before paging starts.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 5; i++) {
                app.profiles.entity.Profile profile = new app.profiles.entity.Profile("id" + i, "user" + i);
                // Blocks until each save completes, so user0 through user4 are stored in that
                // order.
                Single.wrap(profiles.setFavorite(profile, 0)).blockingGet();
            }
            return null;
        }).get();
        ForeignProfileListViewModel viewModel = new ForeignProfileListViewModel(new ExpiredRowsDeleter(profiles, null), new Router());

        // The factory reads from the database and ad blocks held by the view model, so the pages
        // come from the rows saved above.
        FavoritesDataSourceFactory factory = new FavoritesDataSourceFactory(viewModel.repository.database, viewModel.adBlocks);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false).setInitialLoadSizeHint(2).setPageSize(2).setPrefetchDistance(1).build();
        // Raw LiveData; the unchecked warnings this causes are what the annotation on the test
        // suppresses.
        LiveData pagedList = new ManagedLivePagedListBuilder<>(factory, config).setFetchExecutor(AppExecutors.getDiskIO()).build();
        // Fetches run on the disk IO executor, so each load needs time and a looper idle before
        // its results are visible.
        PagingController controller = new PagingController<>();
        controller.pagedList = pagedList;
        controller.refreshTask = new InvalidateTask(pagedList);
        // Setting pagedResult is what feeds viewModel.pagedList, which the observer below records.
        viewModel.pagedResult.setValue(controller);
        viewModel.pagedList.observeForever(lists::add);
        awaitLists(1);

        PagedList<DiffItem<Profile>> list = lists.get(0);
        // Loading around the last index asks for the next page once the end is within the prefetch
        // distance; ten rounds are more than the three pages that five rows need.
        for (int i = 0; i < 10; i++) {
            list.loadAround(list.size() - 1);
            idle();
        }
        StringBuilder names = new StringBuilder();
        for (DiffItem<Profile> item : list) {
            names.append(item.item.name).append(' ');
        }
        // Newest first, each name once: a page that repeated or skipped a key would change this
        // string.
        assertEquals("user4 user3 user2 user1 user0 ", names.toString());

        // refresh() invalidates the current data source through InvalidateTask, so the builder
        // makes a new list and the view model emits it.
        controller.refresh();
        awaitLists(2);
    }

    private void awaitLists(int count) throws InterruptedException {
        // Polls at most 100 times; each idle() waits 50 ms and then runs the main looper, about
        // five seconds in all.
        for (int i = 0; i < 100 && lists.size() < count; i++) {
            idle();
        }
        assertEquals(count, lists.size());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
