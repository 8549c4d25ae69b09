/*
 * Reads two resources through the app's own code: the user agent that AppUserAgent builds, and the
 * comment count header of CommentsBottomSheet. The second test hosts the sheet in Host, an
 * AppCompatActivity with the app theme. Its HasAndroidInjector returns an injector that does
 * nothing, so any injection the fragment asks for leaves its fields as they are.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.elrarix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listing.Listing;
import app.ui.comments.CommentsBottomSheet;
import app.version.net.AppUserAgent;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/** Resources read through the app's own code: a frozen string id and a plural with its count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppResourcesTest {

    /** Hosts a fragment with the app's theme; its injector leaves the fragment as it is. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the views are inflated with it; AppCompat
            // widgets refuse a theme that is not an AppCompat one.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> { };
        }
    }

    @Test
    public void frozenStringIdGivesTheVersionServersUserAgent() {
        // StringResourceIds.api_default_user_agent is a fixed number; the manifest's version follows it.
        AppUserAgent agent = new AppUserAgent(RuntimeEnvironment.getApplication(),
                new AppUserAgent.Options("localhost", "app"));
        // The expected value depends on both the string behind the fixed id and the manifest's
        // version name; a change to either breaks it.
        assertEquals("android:com.elrarix.version:v1.0", agent.userAgent);
    }

    @Test
    public void commentsHeaderTakesTheCountInItsPluralForm() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Listing listing = new Listing();
        listing.fullId = "t3_a1";
        listing.numComments = 1;
        Bundle args = new Bundle();
        // The sheet reads the post from this key, so the key has to match the name the sheet uses;
        // numComments 1 picks the singular form, "1 comment".
        args.putSerializable("ARG_VIDEO_KEY", listing);
        CommentsBottomSheet sheet = new CommentsBottomSheet();
        sheet.setArguments(args);
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        // Attached and created only: the view model and the dialog are not part of this test.
        fragmentManager.beginTransaction().add(sheet, "comments")
                .setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow();

        // Because the maximum lifecycle stops at CREATED, the fragment never builds its view by
        // itself, so the test calls onCreateView directly, with no container and no saved state.
        sheet.onCreateView(LayoutInflater.from(host), null, null);

        // binding is filled in by the onCreateView call above.
        assertEquals("1 comment", sheet.binding.headerCommentCount.getText().toString());
    }
}
