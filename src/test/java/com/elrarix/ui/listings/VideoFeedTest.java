/*
 * Tests video posts in the full-screen feed of the CatVideos subreddit, opened from the first grid
 * cell before each test. The feed keeps one player wrapper whose player and view move to the
 * centred video. The tests check the player's media item and state, pause and resume by taps on
 * the overlay, and that scrolling starts a cache write for the next video which is cancelled when
 * the screen is left. Waits go through FeedScreensTest.until, so player state is read between
 * looper rounds on the main thread.
 */
package com.elrarix.ui.listings;

import static com.elrarix.ui.listings.FeedScreensTest.feedOf;
import static com.elrarix.ui.listings.FeedScreensTest.shown;
import static com.elrarix.ui.listings.FeedScreensTest.shownPosition;
import static com.elrarix.ui.listings.FeedScreensTest.shownPost;
import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InterruptedIOException;

import app.listings.list.ListingItemView;
import app.listings.paged.ListingPagedListAdapter;
import app.listings.paged.ListingPagedListItemView;
import app.navigation.SubredditScreen;
import app.subreddit.Subreddit;

/**
 * Video posts in the full-screen feed, from the app's start: the shared player, a tap, the stream
 * cache. Robolectric has no decoders, so no frame is drawn; the stream is fetched and read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoFeedTest {
    AppActivity activity;
    ListingPagedListFragment feed;
    RecyclerView list;

    /** The full-screen feed of the stand-in's CatVideos, opened from the grid at its first post. */
    @Before
    public void openTheVideoFeed() throws Exception {
        // launch also marks onboarding as shown, so no overlay covers the grid.
        activity = FeedScreensTest.launch();
        activity.router.navigateTo(new SubredditScreen(new Subreddit("CatVideos")));
        until(() -> shown(ListingsGridListFragment.class, activity.getSupportFragmentManager().getFragments()) != null);
        RecyclerView grid = shown(ListingsGridListFragment.class, activity.getSupportFragmentManager().getFragments()).binding.list;
        until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        ((ListingItemView) grid.findViewHolderForAdapterPosition(0).itemView).binding.getRoot().performClick();
        // Returns only once the feed has items and a bound row on screen.
        list = FeedScreensTest.feed(activity, "CatVideos");
        feed = feedOf("CatVideos", activity.getSupportFragmentManager().getFragments());
    }

    /** The shared player: the feed's wrapper builds a new one each time it moves to a video. */
    SimpleExoPlayer player() {
        // null until the wrapper has made a player, which is why the waits check it first.
        return feed.player.player;
    }

    ListingPagedListItemView shownItem() {
        // Casts to the list item view class, which holds only while the centred post uses that
        // layout.
        return (ListingPagedListItemView) list.findViewHolderForAdapterPosition(shownPosition(list)).itemView;
    }

    @Test
    public void theCentredVideoGetsTheSharedPlayerPreparedWithItsStream() throws Exception {
        assertEquals("t3_1c7g01", shownPost(list).fullId);
        String stream = shownPost(list).stream;

        // Three conditions: a player exists, it holds this post's stream URI, and it has reached
        // READY.
        until(() -> player() != null && player().getCurrentMediaItem() != null
                && Uri.parse(stream).equals(player().getCurrentMediaItem().playbackProperties.uri)
                && player().getPlaybackState() == Player.STATE_READY);
        // The single shared player view is attached to the centred row.
        assertSame(feed.player.playerView, shownItem().getPlayerView());
        // the ring shows the position, determinate, while the video plays
        until(() -> shownItem().binding.infoPanel.binding.bufferingProgressBar.isShown()
                && !shownItem().binding.infoPanel.binding.bufferingProgressBar.isIndeterminate());
    }

    @Test
    public void aTapPausesTheVideoAndAnotherResumesIt() throws Exception {
        until(() -> player() != null && player().getCurrentMediaItem() != null && player().getPlayWhenReady());
        // Kept in a local, so both waits poll the same player instance.
        SimpleExoPlayer player = player();

        tap(shownItem().binding.overlayFrame);
        until(() -> !player.getPlayWhenReady());

        tap(shownItem().binding.overlayFrame);
        until(player::getPlayWhenReady);
    }

    static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point inside the view, which reads as a tap and not
        // as a drag or long press.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void scrollingCachesTheNextVideoAndLeavingTheScreenStopsIt() throws Exception {
        ListingPagedListAdapter adapter = (ListingPagedListAdapter) list.getAdapter();
        int next = shownPosition(list) + 1;
        while (adapter.getItemViewType(next) != 100) next++;
        String nextStream = adapter.getItem(next).item.stream;

        list.smoothScrollToPosition(next);
        // cacheTasks is keyed by stream URL, so the key appears once the feed has begun caching
        // that video.
        until(() -> feed.cacheUtil.cacheTasks.containsKey(nextStream));
        CacheWriter task = feed.cacheUtil.cacheTasks.get(nextStream);

        activity.router.exit();
        // Leaving the screen destroys the feed's view. The writer taken above is then expected to
        // be cancelled.
        until(() -> feed.getView() == null);
        // a cancelled writer stops at its next read: it caches nothing more
        assertThrows(InterruptedIOException.class, task::cache);
    }
}
