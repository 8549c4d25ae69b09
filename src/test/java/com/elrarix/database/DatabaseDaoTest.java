/*
 * Round-trips rows through the Room DAOs of a database built by DatabaseOpenTest.build. Each test
 * writes through an insertion adapter, a repository or a callable, then reads back with the DAO's
 * own query and compares the result with what it wrote. All database work goes through off(),
 * which runs it on a new worker thread and waits for it, so the assertions see both the write and
 * the read finished. The database field is built for each test instance and closed after each
 * test.
 */
package com.elrarix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.RoomSQLiteQuery;

import app.comments.entity.CommentEntity;
import app.data.subreddit.model.SubredditData;
import app.favorites.dao.FavoriteProfileQuery;
import app.favorites.dao.InsertFavoriteCallable;
import app.favorites.dao.ProfileDaoImpl;
import app.listings.dao.ListingDaoImpl;
import app.listings.db.ListingData;
import app.paging.comments.db.CommentDao_Impl;
import app.paging.comments.db.CommentRepository;
import app.profiles.entity.FavoriteProfile;
import app.profiles.entity.Profile;
import app.subreddits.db.BlacklistUpdate;
import app.subreddits.db.SubredditDaoImpl;
import app.subreddits.db.SubredditRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Each DAO reads back what it wrote. Room refuses the main thread, so the work runs on another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseDaoTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 creates a new instance for each test method, so every test starts on its own
     * database and never sees another test's rows.
     */
    final Database database = DatabaseOpenTest.build(context);

    /**
     * Submits work to a new single-thread executor and blocks on get(). A failure inside work
     * comes back wrapped in an ExecutionException, so a failing query or assertion still fails the
     * calling test.
     */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void listingsComeBackInIndexOrderWithTheirAuthor() throws Exception {
        List<ListingData> page = new ArrayList<>();
        // Inserts in reverse order, p1 with index 1 first and then p0 with index 0. Reading them
        // back as p0 then p1 shows that loadListings orders by indexInResponse and not by
        // insertion order.
        for (int i = 1; i >= 0; i--) {
            ListingData listing = new ListingData();
            listing.id = "p" + i;
            listing.requestId = "cats_hot";
            listing.subreddit = "cats";
            listing.indexInResponse = i;
            listing.author = new Profile("u" + i, "Bob");
            page.add(listing);
        }
        ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
        List<ListingData> read = off(() -> {
            dao.listingInsertionAdapter.insert(page);
            // blockingGet waits on the worker thread for the query's single result.
            return dao.loadListings("cats_hot", 0, 10).blockingGet();
        });
        assertEquals("p0", read.get(0).id);
        assertEquals("p1", read.get(1).id);
        // The Profile attached to the listing comes back equal, so the author is stored with the
        // row and restored on load.
        assertEquals(new Profile("u1", "Bob"), read.get(1).author);
    }

    @Test
    public void commentsKeepBodyDateAndLikes() throws Exception {
        CommentEntity comment = new CommentEntity();
        comment.id = "c1";
        comment.requestId = "pics_abc_top";
        comment.body = "<p>hi</p>";
        comment.createdUtc = 1234;
        comment.score = 7;
        comment.author = new Profile("u1", "Ann");
        List<CommentEntity> read = off(() -> {
            // Saves through CommentRepository and reads back through the generated DAO, so both
            // sides of the comment table mapping are exercised.
            new CommentRepository(database).saveComments(new ArrayList<>(List.of(comment)));
            return ((CommentDao_Impl) database.commentDao()).loadComments("pics_abc_top", 0, 10).blockingGet();
        });
        // Compares the whole entity, so body, createdUtc, score and author must all survive the
        // round trip, as far as CommentEntity's equals compares them.
        assertEquals(comment, read.get(0));
    }

    @Test
    public void favouriteProfileIsReadBack() throws Exception {
        FavoriteProfile favorite = new FavoriteProfile("t2_ab", "Ab");
        favorite.avatar = "https://x/a.png";
        ProfileDaoImpl dao = (ProfileDaoImpl) database.profileDao();
        List<?> read = off(() -> {
            new InsertFavoriteCallable(dao, favorite).call();
            // A raw query over the whole favorites_profiles table with 0 bind arguments, run
            // through FavoriteProfileQuery.
            return (List<?>) new FavoriteProfileQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM favorites_profiles", 0)).call();
        });
        assertEquals(List.of(favorite), read);
        // The count uses the id in upper case, yet it must find the row inserted in lower case, so
        // the lookup is expected to ignore case.
        assertEquals(Integer.valueOf(1), off(() -> dao.countFavoriteById("T2_AB").blockingGet()));
    }

    @Test
    public void subredditsMatchWhateverTheCaseTheNameComesIn() throws Exception {
        // The blacklist assertion runs inside the same off() call, so if it fails there, the
        // failure surfaces as an ExecutionException.
        List<SubredditData> marked = off(() -> {
            SubredditRepository repository = new SubredditRepository(database);
            repository.insertSubreddit(new SubredditData("MyCats", 0, 5));
            SubredditDaoImpl dao = (SubredditDaoImpl) database.subredditDao();
            new BlacklistUpdate(dao, true, "MyCats").call();
            repository.addFavorite("Floof").blockingAwait();
            // Expected to return only the blacklisted subreddit, and under a lower-cased name
            // although it was inserted as MyCats. Floof is favourited but not blacklisted.
            List<SubredditData> blacklisted = dao.findSubreddits(null, SubredditData.NO_CATEGORIES, 1, 0, 0, 10).blockingGet();
            assertEquals(List.of("mycats"), names(blacklisted));
            // Floof was favourited with a capital letter, so markFavorites must still flag floof
            // as checked. Kittens was never favourited and stays unchecked.
            return repository.markFavorites(new ArrayList<>(List.of(new SubredditData("floof", 0, 1), new SubredditData("kittens", 0, 2))));
        });
        assertTrue(marked.get(0).checked);
        assertTrue(!marked.get(1).checked);
    }

    static List<String> names(List<SubredditData> subreddits) {
        List<String> out = new ArrayList<>();
        for (SubredditData s : subreddits) out.add(s.name);
        return out;
    }
}
