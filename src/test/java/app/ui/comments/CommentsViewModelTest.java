/*
 * Loads a post's comments through CommentsViewModel, which gets them through a
 * PageCacheRepository. That repository combines CountingRemote, calling the server TestEnv starts,
 * with a Room comment store on an in-memory database. Each test opens a view model, collects every
 * PagedList and LoadState it emits into lists, and polls with await until the expected one
 * arrives. The tests cover how comments are numbered and nested, reuse of the stored copy on a
 * second open (one fetch), and a refresh that fetches again (two fetches), including for a post
 * without comments.
 */
package app.ui.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.paging.PagedList;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.auth.TokenStorage;
import app.auth.client.RedditClient;
import app.comments.CommentsRequestParams;
import app.comments.entity.CommentEntity;
import app.comments.model.CommentData;
import app.comments.repository.CommentRepository;
import app.listing.Listing;
import app.paging.LoadState;
import app.paging.cache.PageCacheRepository;
import io.reactivex.Maybe;
import ru.terrakok.cicerone.Router;
import support.TestEnv;

/** The comments of r/Cats post 1c7a01 (stubs/server/data.json), through CommentsViewModel and a real Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsViewModelTest {

    /** The site's comments API; counts the requests made. */
    static class CountingRemote extends CommentRepository {
        /**
         * Counts subscriptions to the remote fetch; the tests read it as the number of requests
         * made.
         */
        final AtomicInteger fetches = new AtomicInteger();

        CountingRemote(RedditClient api) {
            super(api);
        }

        @Override
        public Maybe<List<CommentEntity>> fetchComments(CommentsRequestParams key) {
            // defer moves the count to subscription time: a Maybe that is built but never
            // subscribed is not counted, and each resubscription counts again.
            return Maybe.defer(() -> {
                fetches.incrementAndGet();
                return super.fetchComments(key);
            });
        }
    }

    Database database;
    CountingRemote remote;
    PageCacheRepository repository;

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // A new in-memory database for every test, so no test can read comments another test
        // cached; the cache test therefore opens the post twice within itself.
        database = Room.inMemoryDatabaseBuilder(app, Database.class).build();
        remote = new CountingRemote(TestEnv.client(new TokenStorage(app)));
        repository = new PageCacheRepository(remote, new app.paging.comments.db.CommentRepository(database));
    }

    @After
    public void close() {
        database.close();
    }

    private CommentsViewModel open(String id, List<PagedList<CommentData>> lists, List<LoadState> states) {
        Listing post = new Listing();
        post.fullId = id;
        post.url = "Cats"; // the listing mapper keeps the subreddit in url
        CommentsViewModel viewModel = new CommentsViewModel(repository, post, new Router());
        // Every emission is appended, so lists.get(0) is the first list and lists.get(1) the one
        // after a refresh.
        viewModel.pagedComments.observeForever(lists::add);
        viewModel.loadState.observeForever(states::add);
        return viewModel;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 seconds. The final assertTrue fails the test if the
        // condition never held.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String ids(PagedList<CommentData> list) {
        StringBuilder ids = new StringBuilder();
        for (CommentData comment : list) {
            // Each comment prints as index:id@depth, separated by spaces.
            ids.append(comment.index).append(':').append(comment.id).append('@').append(comment.depth).append(' ');
        }
        return ids.toString().trim();
    }

    /**
     * Six comments with indices 0 to 5 in thread order; the depth drops back to 0 for each
     * top-level comment.
     */
    private static final String THREAD = "0:t1_kc0a01@0 1:t1_kc0a02@1 2:t1_kc0a05@1 3:t1_kc0a06@0 4:t1_kc0a07@0 5:t1_kc0a08@1";

    @Test
    public void commentsComeFromTheServerFlattenedAndNumbered() throws Exception {
        List<PagedList<CommentData>> lists = new ArrayList<>();
        open("t3_1c7a01", lists, new ArrayList<>());

        // Waits for the first list to arrive holding all six comments.
        await(() -> !lists.isEmpty() && lists.get(0).size() == 6);

        // depth=2: the third level comes as a "more" entry, which is left out
        assertEquals(THREAD, ids(lists.get(0)));
        // The first comment's author is mapped along with it.
        assertEquals("loafmaster", lists.get(0).get(0).author.name);
    }

    @Test
    public void secondOpenWithinTenMinutesReadsTheCache() throws Exception {
        List<PagedList<CommentData>> first = new ArrayList<>();
        open("t3_1c7a01", first, new ArrayList<>());
        await(() -> !first.isEmpty() && first.get(0).size() == 6);

        List<PagedList<CommentData>> second = new ArrayList<>();
        open("t3_1c7a01", second, new ArrayList<>());
        await(() -> !second.isEmpty() && second.get(0).size() == 6);

        assertEquals(THREAD, ids(second.get(0)));
        // Two opens of the post but only one request: the second open read the stored comments.
        assertEquals(1, remote.fetches.get());
    }

    @Test
    public void refreshFetchesTheThreadAgainAndReloadsTheList() throws Exception {
        List<PagedList<CommentData>> lists = new ArrayList<>();
        CommentsViewModel viewModel = open("t3_1c7a01", lists, new ArrayList<>());
        List<LoadState> refreshes = new ArrayList<>();
        viewModel.refreshState.observeForever(refreshes::add);
        await(() -> !lists.isEmpty() && lists.get(0).size() == 6);

        // The first list has already arrived, so commentsResult holds a value whose initialTask
        // runs the refresh.
        viewModel.commentsResult.getValue().initialTask.call();

        await(() -> !refreshes.isEmpty() && lists.size() == 2 && lists.get(1).size() == 6);
        assertEquals(LoadState.State.LOADED, refreshes.get(0).state);
        assertEquals(THREAD, ids(lists.get(1)));
        // The second fetch shows the refresh went to the server instead of the stored copy.
        assertEquals(2, remote.fetches.get());
    }

    @Test
    public void refreshOfAPostWithoutCommentsReloadsItsEmptyList() throws Exception {
        List<PagedList<CommentData>> lists = new ArrayList<>();
        CommentsViewModel viewModel = open("t3_1c7a03", lists, new ArrayList<>());
        List<LoadState> refreshes = new ArrayList<>();
        viewModel.refreshState.observeForever(refreshes::add);
        // This post has no comments, so the first list may be empty; the test only waits for it to
        // arrive.
        await(() -> !lists.isEmpty());

        viewModel.commentsResult.getValue().initialTask.call();

        await(() -> !refreshes.isEmpty() && lists.size() == 2);
        assertEquals(LoadState.State.LOADED, refreshes.get(0).state);
        // The refresh still emits a new list, and it is empty.
        assertTrue(lists.get(1).isEmpty());
    }
}
