/*
 * Exercises CommentsBottomSheet on the cats home feed that FeedScreensTest launches. It covers
 * opening the sheet from a post's comments button, nested and dated rows, closing, switching to
 * another post, a sheet with no post, and a failed first load followed by retry. The sheet is
 * found through the visible ListingPagedListFragment's commentsFragment, and every wait goes
 * through FeedScreensTest.until. The retry test replaces the app's comments repository provider
 * with one whose remote fetch blocks on a latch and fails while a flag is set.
 */
package com.elrarix.ui.listings;

import static com.elrarix.ui.listings.FeedScreensTest.feedOf;
import static com.elrarix.ui.listings.FeedScreensTest.shownInfoPanel;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.App;
import com.elrarix.R;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.comments.CommentsRequestParams;
import app.comments.entity.CommentEntity;
import app.comments.repository.CommentRepository;
import app.comments.view.CommentItemView;
import app.listing.Listing;
import app.listings.paged.ListingPagedListAdapter;
import app.paging.cache.PageCacheRepository;
import app.ui.comments.CommentsBottomSheet;
import io.reactivex.Maybe;

/** The comments sheet opened from the home feed's comments button (post 1c7a01 of stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentsSheetTest {
    final FeedScreensTest screens = new FeedScreensTest();

    @Before
    public void start() throws Exception {
        screens.start();
    }

    /** Taps the comments button of the post on screen and returns the sheet once it is shown. */
    private CommentsBottomSheet openComments() throws Exception {
        shownInfoPanel(screens.feed("cats")).binding.commentsButton.performClick();
        // The sheet appears asynchronously after the click, so the wait covers the fragment, its
        // binding and its showing dialog.
        until(() -> sheet() != null && sheet().binding != null && sheet().getDialog().isShowing());
        return sheet();
    }

    private CommentsBottomSheet sheet() {
        ListingPagedListFragment feed = feedOf("cats", screens.activity.getSupportFragmentManager().getFragments());
        // null while no matching feed is visible or it has no open sheet. The close test relies on
        // commentsFragment being cleared when the sheet closes.
        return feed == null ? null : feed.commentsFragment;
    }

    private static CommentItemView row(RecyclerView list, int position) {
        // Needs the row at that position to be bound, so callers wait for its view holder first.
        return (CommentItemView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commentsButtonShowsThePostsCommentsNestedAndDatedAndCloseClosesIt() throws Exception {
        CommentsBottomSheet sheet = openComments();
        RecyclerView list = sheet.binding.commentsList;
        // The adapter is expected to hold 6 rows while the header reports 8 comments. Position 2
        // being bound means the first three rows can be read.
        until(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(2) != null);

        assertEquals("8 comments", sheet.binding.headerCommentCount.getText().toString());
        String[] texts = {"The box always wins <3", "It took her three days to decide.", "And the toy that came in it is ignored."};
        int[] depths = {0, 1, 1};
        // Each depth level indents by this dimension, so depth 0 expects a left margin of 0 and
        // depth 1 expects (int) indent.
        float indent = sheet.getResources().getDimension(R.dimen.comment_depth_margin_factor);
        for (int i = 0; i < texts.length; i++) {
            CommentItemView row = row(list, i);
            assertEquals(texts[i], row.binding.commentText.getText().toString());
            assertEquals((int) (depths[i] * indent),
                    ((ViewGroup.MarginLayoutParams) row.binding.commentContainer.getLayoutParams()).leftMargin);
            String date = row.binding.commentDate.getText().toString();
            // The number in a relative date such as 3h ago depends on the clock, so only its shape
            // is checked.
            assertTrue(date, date.matches("\\d+(y|mo|w|d|h|m) ago"));
        }
        assertEquals(View.GONE, sheet.binding.loadingErrorPanel.getVisibility());

        sheet.binding.closeButton.performClick();
        // Both the feed's reference to the sheet and the fragment itself must be gone.
        until(() -> sheet() == null && !sheet.isAdded());
    }

    @Test
    public void infoOnAnotherPostWhileTheSheetIsOpenShowsThatPostsComments() throws Exception {
        CommentsBottomSheet first = openComments();
        ListingPagedListAdapter posts = (ListingPagedListAdapter) screens.feed("cats").getAdapter();
        Listing other = null;
        // Walks forward from position 1 to the first entry that holds a Listing, skipping entries
        // whose item is null.
        for (int i = 1; other == null; i++) other = posts.getItem(i).item;

        feedOf("cats", screens.activity.getSupportFragmentManager().getFragments()).listingActionListener.onItemInfoClick(other);

        // A new sheet instance must replace the first, instead of the first being rebound to the
        // other post.
        until(() -> sheet() != null && sheet() != first && sheet().binding != null && sheet().getDialog().isShowing());
        assertEquals(other.fullId, sheet().getVideo().fullId);
        assertFalse(first.isAdded());
    }

    @Test
    public void aSheetWithoutAPostClosesAtOnce() throws Exception {
        CommentsBottomSheet empty = new CommentsBottomSheet();
        // With no post set, the sheet is expected to dismiss itself as soon as it is shown.
        empty.show(screens.activity.getSupportFragmentManager(), "NoPost");

        until(() -> screens.activity.getSupportFragmentManager().findFragmentByTag("NoPost") == null);
        assertFalse(empty.isAdded());
    }

    @Test
    public void firstLoadShowsProgressThenAFailedLoadShowsTheRetryThatLoadsIt() throws Exception {
        PageCacheRepository comments = App.appComponent.commentsRepositoryProvider.get();
        // Every fetch waits on this latch until the test has seen the progress bar, so the loading
        // state can't pass unseen.
        CountDownLatch answer = new CountDownLatch(1);
        // A one-element array, so the anonymous repository reads the change the test makes later.
        boolean[] offline = {true};
        CommentRepository remote = new CommentRepository(comments.remoteSource.api) {
            @Override
            public Maybe<List<CommentEntity>> fetchComments(CommentsRequestParams key) {
                // defer puts off the wait and the choice between an error and the real fetch until
                // each subscription, so the retry made after offline turns false reaches the
                // server.
                return Maybe.defer(() -> {
                    answer.await();
                    return offline[0] ? Maybe.error(new IOException("offline")) : super.fetchComments(key);
                });
            }
        };
        // Keeps the original cache DAO and replaces only the remote side. The sheet opened next
        // takes its repository from this provider.
        App.appComponent.commentsRepositoryProvider = () -> new PageCacheRepository(remote, comments.cacheDao);

        CommentsBottomSheet sheet = openComments();
        until(() -> sheet.binding.loadingProgressBar.getVisibility() == View.VISIBLE);
        // Released only after the progress bar has shown; this first fetch then fails with an
        // IOException.
        answer.countDown();
        until(() -> sheet.binding.loadingErrorPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sheet.binding.loadingProgressBar.getVisibility());

        offline[0] = false;
        TextView retry = sheet.binding.loadingErrorPanel.binding.retryButton;
        // The latch is already at zero, so this fetch goes straight to the server.
        retry.performClick();

        RecyclerView list = sheet.binding.commentsList;
        until(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("The box always wins <3", row(list, 0).binding.commentText.getText().toString());
        assertEquals(View.GONE, sheet.binding.loadingErrorPanel.getVisibility());
    }
}
