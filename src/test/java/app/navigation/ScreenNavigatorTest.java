/*
 * Drives ScreenNavigator in a Robolectric FragmentActivity, through a Cicerone router and also
 * directly through showScreen. A command sent before any navigator is set is held, then applied
 * when setNavigator is called. Going forward adds a fragment tagged with the screen key and hides
 * the one below. Going back removes the top ScreenFragment, shows the screen under it, and closes
 * the activity when only one screen is left. The second test shows that a screen with
 * LOAD_CLEAR_LOCATION clears older screens of its type from the stack but removes only the
 * fragments of ScreenFragments.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenNavigatorTest {

    /**
     * Returns an empty FrameLayout, because isVisible() is true only for a fragment that has a
     * view attached.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * The ScreenFragment marker is what makes the navigator remove this fragment on back and when
     * its type is cleared.
     */
    public static class DetailFragment extends PageFragment implements ScreenFragment {
    }

    /**
     * screenKey becomes the fragment's tag, which is how the tests find each fragment; detail
     * picks which fragment class getFragment() returns.
     */
    static class PageScreen extends Screen {
        final boolean detail;

        PageScreen(String key, boolean detail) {
            screenKey = key;
            this.detail = detail;
        }

        @Override
        public Fragment getFragment() {
            return detail ? new DetailFragment() : new PageFragment();
        }
    }

    @Test
    public void forwardAndBackMoveThroughScreens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        Cicerone<Router> cicerone = Cicerone.create();
        Router router = cicerone.getRouter();
        // Fragments go into the activity's content view.
        ScreenNavigator navigator = new ScreenNavigator(activity, android.R.id.content);

        // Sent before a navigator is set: kept, then applied by setNavigator.
        router.navigateTo(new PageScreen("home", false));
        // Idling here shows the command really waits for a navigator and is not just an
        // uncommitted transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("home"));
        cicerone.getNavigatorHolder().setNavigator(navigator);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("home").isVisible());

        router.navigateTo(new PageScreen("detail", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("detail").isVisible());
        assertFalse(fm.findFragmentByTag("home").isVisible());

        // Back removes the ScreenFragment and shows the screen below it again.
        router.exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("detail"));
        assertTrue(fm.findFragmentByTag("home").isVisible());
        // After back, only the home screen is left in the navigator's stack.
        assertEquals(1, navigator.screenStack.size());
        assertFalse(activity.isFinishing());

        // Back on the last screen closes the activity.
        router.exit();
        // The activity is marked as finishing without idling the looper first.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenThatClearsItsTypeTakesTheOlderOnesFragmentsAlong() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        ScreenNavigator navigator = new ScreenNavigator(activity, android.R.id.content);
        // showScreen is called directly, without a router, so no navigator holder is involved.
        navigator.showScreen(new PageScreen("home", false));
        for (String key : new String[]{"detail_1", "detail_2"}) {
            PageScreen screen = new PageScreen(key, true);
            screen.launchMode = Screen.LOAD_CLEAR_LOCATION;
            navigator.showScreen(screen);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Showing detail_2 removed detail_1's fragment, since both screens are of the same type.
        assertNull(fm.findFragmentByTag("detail_1"));
        assertTrue(fm.findFragmentByTag("detail_2").isVisible());
        // home is a screen of the same type too; it leaves the stack, but only ScreenFragments are removed
        assertFalse(fm.findFragmentByTag("home").isVisible());
        // Only detail_2 remains in the stack, although home's fragment still exists, hidden.
        assertEquals(1, navigator.screenStack.size());
    }
}
