/*
 * Checks that a comment row from CommentsAdapter shows one nested comment and that its avatar
 * opens the author, and that AvatarView reads its letter size from a layout attribute. The first
 * test wraps a single CommentData in a one-item PagedList, then creates and binds a row through
 * the adapter. It clicks the avatar and reads every shown value through the row's binding. It then
 * recycles and rebinds the same holder, so a click listener lost on recycling would leave the
 * second click unrecorded. The second test builds AvatarView directly from an attribute set made
 * in code.
 */
package app.comments.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.AvatarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.comments.model.CommentData;
import app.databinding.CommentsListItemBinding;
import app.profile.Profile;

/** One comment row: indent by depth, HTML text with links, age, points, the author's avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsAdapterTest {

    /**
     * Builds a PagedList that holds exactly the given comment: the initial load reports one item
     * at position 0 of a total of 1, and any range load returns nothing.
     */
    private static PagedList<CommentData> pagedList(CommentData comment) {
        androidx.paging.PositionalDataSource<CommentData> source = new androidx.paging.PositionalDataSource<CommentData>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<CommentData> callback) {
                callback.onResult(Collections.singletonList(comment), 0, 1);
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<CommentData> callback) {
                callback.onResult(Collections.emptyList());
            }
        };
        // Both executors run their tasks inline, so the list is already filled when build()
        // returns and the test never needs to idle a looper; 10 is the page size.
        return new PagedList.Builder<>(source, 10).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }

    @Test
    public void rowShowsTheNestedCommentWithItsAgeAndOpensTheAuthor() {
        // The row's layout takes attributes and dimensions from the app theme, so the plain
        // application context is wrapped in it first.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CommentData comment = new CommentData();
        comment.id = "t1_kc0a02";
        comment.requestId = "cats_1c7a01_confidence";
        comment.depth = 2;
        comment.likes = 1;
        comment.comment = "<div class=\"md\"><p>See https://example.com now</p></div>";
        // Dates are in seconds: now minus 3 × 3600 + 60 = 10860 seconds, a minute past three
        // hours, which the row shows as "3h ago".
        comment.date = System.currentTimeMillis() / 1000 - 3 * 3600 - 60;
        comment.author = new Profile("whisker_wrangler", "whisker_wrangler");
        List<Profile> opened = new ArrayList<>();
        // Every profile the row asks to open is appended here, so the list's size counts the
        // avatar clicks that reached the listener.
        CommentsAdapter adapter = new CommentsAdapter(opened::add);
        adapter.submitList(pagedList(comment));

        RecyclerView.ViewHolder holder = adapter.createItemViewHolder(new FrameLayout(context), 1);
        adapter.bindItemViewHolder(holder, 0);
        // The holder's itemView is a CommentItemView, and its binding exposes each view of the
        // row.
        CommentsListItemBinding row = ((CommentItemView) holder.itemView).binding;
        row.authorAvatarView.binding.avatarCard.performClick();

        assertEquals("See https://example.com now", row.commentText.getText().toString());
        // The HTML markup is stripped from the shown text, while the bare address inside it
        // becomes exactly one clickable URL span.
        assertEquals(1, row.commentText.getUrls().length);
        assertEquals("3h ago", row.commentDate.getText().toString());
        assertEquals("1 point", row.commentLikes.getText().toString());
        assertEquals("u/whisker_wrangler", row.authorName.getText().toString());
        // The left margin is the comment's depth times the margin factor, truncated to int: depth
        // 2 gives twice the dimension.
        assertEquals((int) (2 * context.getResources().getDimension(R.dimen.comment_depth_margin_factor)),
                ((ViewGroup.MarginLayoutParams) row.commentContainer.getLayoutParams()).leftMargin);
        assertEquals(Collections.singletonList(comment.author), opened);

        // the row is recycled and bound again while scrolling: its avatar still opens the author
        adapter.onViewRecycled(holder);
        // Binding again after recycling has to attach the avatar listener again; the second click
        // then makes a second entry.
        adapter.bindItemViewHolder(holder, 0);
        row.authorAvatarView.binding.avatarCard.performClick();
        assertEquals(2, opened.size());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void avatarLetterTakesTheTextSizeOfItsAttributeInPixels() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A value in px is absolute, so at xhdpi density the label keeps 30 pixels instead of
        // being scaled by the screen density.
        AttributeSet attributes = Robolectric.buildAttributeSet().addAttribute(R.attr.avatarTextSize, "30px").build();

        AvatarView avatar = new AvatarView(context, attributes);

        assertEquals(30f, avatar.binding.label.getTextSize(), 0f);
    }
}
