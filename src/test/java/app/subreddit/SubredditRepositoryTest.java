/*
 * Exercises the subreddit interactor, which wraps a data-layer repository built from a remote
 * mapper and a Room store, against a file database built with the app's migrations and seeding
 * callback. JUnit makes a new instance for every test, so every test builds these fields again and
 * closes the database afterwards. Database calls go through off() on a worker thread. await()
 * observes a listing's pages and pumps the main looper until a condition holds. names() drops ad
 * rows so only subreddits are counted.
 */
package app.subreddit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import app.ads.model.AdMobBlock;
import app.auth.TokenStorage;
import app.auth.client.RedditClient;
import app.data.subreddit.Filter;
import app.data.subreddit.mapper.RemoteSubredditMapper;
import app.data.subreddit.model.SubredditData;
import app.db.DatabaseCallback;
import app.db.Migrations;
import app.diff.item.DiffItem;
import app.paging.PagingConfig;
import app.paging.PagingController;
import support.TestEnv;

/**
 * The subreddits interactor over the database as the app builds it (seeded with the default
 * subreddits) and, for the external search, the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubredditRepositoryTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every test opens the same "elrarix.db" file. If no migration path reaches the current
     * schema, fallbackToDestructiveMigration rebuilds the file. DatabaseCallback fills in the
     * defaults.
     */
    final Database database = Room.databaseBuilder(context, Database.class, "elrarix.db")
            .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3)
            .addCallback(new DatabaseCallback(context))
            .fallbackToDestructiveMigration()
            .build();
    final RedditClient client = TestEnv.client(new TokenStorage(context));
    /**
     * Built on a worker thread like the other store calls, since Room by default refuses database
     * access on the main thread, which is where Robolectric runs the test.
     */
    final app.subreddits.db.SubredditRepository store = off(() -> new app.subreddits.db.SubredditRepository(database));
    final SubredditRepository interactor =
            new SubredditRepository(new app.data.subreddit.SubredditRepository(new RemoteSubredditMapper(client), store));

    @After
    public void close() {
        database.close();
    }

    /**
     * Runs work on a new single-thread executor and blocks until it finishes. Any failure, which
     * arrives wrapped in an ExecutionException, is rethrown as a RuntimeException so callers need
     * no extra throws clause.
     */
    static <T> T off(java.util.concurrent.Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Observes the listing's pages until the condition holds (ten seconds at most). */
    static PagedList<DiffItem<Subreddit>> await(PagingController<DiffItem<Subreddit>, Integer, Filter> listing,
                                                Predicate<PagedList<DiffItem<Subreddit>>> done) throws InterruptedException {
        // Observing keeps the LiveData active, so it goes on building pages while the loop below
        // polls it.
        listing.pagedList.observeForever(list -> { });
        for (int i = 0; i < 200; i++) {
            // Idling delivers values posted to the main thread; the sleep gives the background
            // loads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            PagedList<DiffItem<Subreddit>> list = listing.pagedList.getValue();
            if (list != null && done.test(list)) {
                return list;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the listing didn't load: " + listing.pagedList.getValue());
    }

    static List<String> names(List<DiffItem<Subreddit>> items) {
        List<String> names = new ArrayList<>();
        for (DiffItem<Subreddit> item : items) {
            // Rows with a null item are ad rows, so 60 subreddits with 2 ads between them give 60
            // names.
            if (item.item != null) names.add(item.item.name);
        }
        return names;
    }

    @Test
    public void searchPagesOnFromWhereTheFirstPageEndedWithAdRowsBetween() throws Exception {
        Filter filter = new Filter(2, "cat", 1);
        int matching = off(() -> store.countSubreddits(filter));
        List<AdMobBlock> ads = Collections.singletonList(new AdMobBlock("wide", "unit", 20, false));
        PagingController<DiffItem<Subreddit>, Integer, Filter> listing =
                interactor.createListing(filter, new PagingConfig(60, 30), ads);

        // The first page holds 60 subreddits, whatever the ad rows add.
        PagedList<DiffItem<Subreddit>> list = await(listing, l -> l.size() > 0);
        assertEquals(60, names(list).size());
        list.loadAround(list.size() - 1);
        // Loading around the last row asks for the next page, so up to 120 names are expected, or
        // fewer if fewer subreddits match.
        await(listing, l -> names(l).size() == Math.min(matching, 120));

        List<String> names = names(list);
        // No duplicate names shows the second page starts where the first one ended.
        assertEquals(names.size(), new HashSet<>(names).size());
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(sorted, names);
        assertTrue(names.stream().allMatch(name -> name.contains("cat")));
        // One ad for every 20 subreddits, and never after the last one: 120 names give (120 − 1) /
        // 20 = 5 ads, and 60 names give 59 / 20 = 2.
        assertEquals((names.size() - 1) / 20, list.stream().filter(DiffItem::hasKey).count());
    }

    @Test
    public void heartAddsTheFavouriteMarksItsRowAndTakesItAwayAgain() throws Exception {
        Subreddit cats = new Subreddit("Cats");

        assertTrue(interactor.toggleFavorite(cats).blockingGet());
        // saved as "Cats", it marks the stored (lower-case) "cats" row
        List<DiffItem<Subreddit>> rows = await(interactor.createListing(new Filter(2, "cats", 1),
                new PagingConfig(60, 30), Collections.emptyList()), l -> l.size() > 0);
        assertTrue(rows.stream().anyMatch(row -> row.item.name.equals("cats") && row.item.isFavorite));
        assertFalse(interactor.toggleFavorite(cats).blockingGet());
    }

    @Test
    public void blockedSubredditLeavesTheSearchForTheBlacklistUntilRemoved() throws Exception {
        Subreddit fromAPost = new Subreddit("CatLoaf");

        assertTrue(off(() -> interactor.setBlacklisted(fromAPost, true)));
        // The Filter(1, null, 1) listing holds only the blocked subreddit, stored in lower case.
        assertEquals(Collections.singletonList("catloaf"),
                names(await(interactor.createListing(new Filter(1, null, 1), new PagingConfig(60, 30),
                        Collections.emptyList()), l -> l.size() > 0)));
        // The "catlo" search no longer includes "catloaf", only the other two matches.
        assertEquals(List.of("catlogic", "munchkincatlove"), names(await(interactor.createListing(
                new Filter(2, "catlo", 1), new PagingConfig(60, 30), Collections.emptyList()), l -> l.size() > 0)));

        assertTrue(off(() -> interactor.setBlacklisted(fromAPost, false)));
        Filter blacklisted = new Filter(1, null, 1);
        // Once unblocked, the blacklist count drops back to 0.
        assertEquals(0, off(() -> store.countSubreddits(blacklisted)).intValue());
    }

    @Test
    public void externalSearchOffersOnlySubredditsNotStoredYet() throws Exception {
        // The only test in this class that starts the server.
        TestEnv.startServer();
        PagingController<DiffItem<Subreddit>, Integer, Filter> listing = interactor.createListing(
                new Filter(0, "cat", SubredditData.SEARCH, 0, true), new PagingConfig(60, 30), Collections.emptyList());

        List<String> names = names(await(listing, l -> l.size() > 0));

        // Only the two names returned by the external search remain, in this order.
        assertEquals(List.of("cattraining", "loafoftheday"), names);
    }
}
