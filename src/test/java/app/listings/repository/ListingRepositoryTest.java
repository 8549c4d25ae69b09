/*
 * Calls the remote ListingRepository directly and checks how loadListings filters and numbers a
 * page for a combined "Cats+Kittens" request. With no earlier streams, only posts of subreddits in
 * the subreddit store built by catsOnly(database) are kept, and text posts are dropped. The kept
 * posts are numbered from 0 without gaps and tagged with the request's cache key. With
 * removeDuplicates on, a post whose stream was already loaded is dropped as well, and the
 * numbering closes the gap.
 */
package app.listings.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
import java.util.Collections;
import java.util.List;

import app.auth.TokenStorage;
import app.listings.ListingsRequestParams;
import app.listings.db.ListingData;
import support.TestEnv;

/** The remote source's filters, against the stand-in server (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListingRepositoryTest {

    Database database;
    ListingRepository repository;

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(app, Database.class).build();
        // A fresh database and repository for each test; the subreddit store built from it decides
        // which subreddits' posts are kept.
        repository = new ListingRepository(TestEnv.client(new TokenStorage(app)), TestEnv.catsOnly(database));
    }

    @After
    public void close() {
        database.close();
    }

    /** r/Cats+Kittens, newest 6: Kittens' post and the text post are dropped, the rest numbered from 0. */
    private ListingsRequestParams catsAndKittens() {
        ListingsRequestParams params = new ListingsRequestParams("Cats+Kittens", 1, 0);
        params.limit = 6;
        return params;
    }

    private static List<String> ids(List<ListingData> page) {
        List<String> ids = new ArrayList<>();
        // The post id and its index in the response, so one comparison checks both which posts are
        // kept and how they are numbered.
        for (ListingData listing : page) ids.add(listing.id + "@" + listing.indexInResponse);
        return ids;
    }

    @Test
    public void keepsMediaPostsOfListedSubredditsOnly() {
        ListingsRequestParams params = catsAndKittens();

        List<ListingData> page = repository.loadListings(params, Collections.emptyList()).blockingGet();

        assertEquals(List.of("t3_1c7a01@0", "t3_1c7a02@1", "t3_1c7a03@2", "t3_1c7a05@3"), ids(page));
        // Each row is tagged with the request's cache key, so cached rows can be matched to the
        // request that produced them.
        assertEquals(params.getCacheKey(), page.get(0).requestId);
        assertEquals(1, page.get(0).type);
        // The first two kept posts come back with different type values.
        assertEquals(2, page.get(1).type);
    }

    @Test
    public void skipsStreamsAlreadyLoadedWhenRemovingDuplicates() {
        ListingsRequestParams params = catsAndKittens();
        // Takes the stream of the second kept post from a load that does not remove duplicates.
        String videoStream = repository.loadListings(params, Collections.emptyList()).blockingGet().get(1).stream;
        params.removeDuplicates = true;

        List<ListingData> page = repository.loadListings(params, List.of(videoStream)).blockingGet();

        // t3_1c7a02 is dropped because its stream is in the list, and the posts after it move up,
        // so t3_1c7a05 is now index 2.
        assertEquals(List.of("t3_1c7a01@0", "t3_1c7a03@1", "t3_1c7a05@2"), ids(page));
    }
}
