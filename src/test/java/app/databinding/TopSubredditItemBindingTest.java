/*
 * Inflates the horizontal top-subreddit item through its generated binding and checks which
 * binding class comes back and which views its fields point to. The object is a
 * ShimmerVideoBinding whose rootLayout is the root itself, and icon, badge and shimmerLayout match
 * the views found by id. Bindings are not run during inflation: the root gets its click listener
 * only after the main looper runs the pending work.
 */
package app.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.elrarix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopSubredditItemBindingTest {

    @Test
    public void layoutIsBoundThroughTheMapperAndBindsOnTheMainThread() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        TopSubredditHorizontalListItemViewBinding binding =
                TopSubredditHorizontalListItemViewBinding.inflate(inflater, null, false);

        assertTrue(binding instanceof ShimmerVideoBinding);
        View root = binding.getRoot();
        assertSame(root, ((ShimmerVideoBinding) binding).rootLayout);
        // Inflation leaves no tag on the root view.
        assertNull(root.getTag());
        assertSame(root.findViewById(R.id.thumb), binding.icon);
        assertSame(root.findViewById(R.id.badge), binding.badge);
        assertSame(root.findViewById(R.id.image_placeholder), binding.shimmerLayout);

        // executeBindings, which sets the click listener, runs later on the main thread.
        assertFalse(root.hasOnClickListeners());
        // Runs the work posted to the main looper, which includes the pending bindings; without
        // this step the listener check below would fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.hasOnClickListeners());
    }
}
