/*
 * Launches the app the way the system would: Robolectric creates App from the manifest, and the
 * launcher activity is found through the package manager's launch intent. The test then pumps the
 * main looper until a bottom navigation bar and a feed with rows are shown. It saves a PNG of the
 * decor view, prints a text outline built by describe, and asserts that HomeFragment is visible,
 * the navigation bar is shown and the feed has rows. find and describe walk the view tree depth
 * first and skip views that are not shown. Native graphics mode makes drawing produce real pixels.
 */
package com.elrarix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import support.TestEnv;

/**
 * Starts the app the way Android does: the manifest's application (App) first, then the activity
 * that the launcher opens, with the stand-in server answering for the site. Leaves a picture of
 * the screen in target/app-start.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /** Up before Robolectric creates App, whose start runs the version check. */
    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @Test
    public void launcherOpensTheHomeScreenWithItsBottomNavigation() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // No application is set in @Config, so this checks that the manifest's App was created.
        assertTrue(application instanceof App);
        // Frames run only as the clock moves: the onboarding overlay's hand animation is endless.
        ShadowChoreographer.setPaused(true);

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // getLaunchIntentForPackage returns null when no activity is declared for the launcher.
        assertNotNull("the manifest names no launcher activity", launch);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity gets the launch intent, so it sees the same intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The feed's subreddits come from the database and its posts from the stand-in on background
        // threads; wait (advancing the clock, so frames run) until the screen shows the first post.
        BottomNavigationView bottomNav = null;
        RecyclerView feed = null;
        // At most 200 rounds, each moving the looper clock 200 ms and sleeping 100 ms; the loop
        // stops early once both views are found and the feed has a child.
        for (int i = 0; i < 200 && (bottomNav == null || feed == null || feed.getChildCount() == 0); i++) {
            // Advancing the clock runs delayed messages and, with the choreographer paused, the
            // frames that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            bottomNav = find(activity.getWindow().getDecorView(), BottomNavigationView.class);
            feed = find(activity.getWindow().getDecorView(), RecyclerView.class);
            // The real sleep gives background loads time to post their results.
            Thread.sleep(100);
        }
        // One last idle runs whatever the final round posted, before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The path is relative to the working directory.
        File picture = screenshot(screen, new File("target/app-start.png"));
        StringBuilder shown = new StringBuilder();
        describe(screen, "", shown);
        System.out.println("Started " + application.getClass().getName() + " and " + launcher.getName()
                + "\nScreenshot: " + picture.getAbsolutePath() + "\nThe screen shows:\n" + shown);

        // The cast assumes the launcher is a FragmentActivity; it throws ClassCastException
        // otherwise.
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof HomeFragment && fragment.isVisible()));
        assertNotNull("no bottom navigation on the screen", bottomNav);
        assertTrue(bottomNav.isShown());
        assertTrue("the home feed shows no posts", feed != null && feed.getChildCount() > 0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A matching view that is hidden is not returned, but its children are still searched.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are tried in order and the first match wins. null means no shown view
                // of that type exists.
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File screenshot(View view, File file) throws Exception {
        // The bitmap takes the view's current size. createBitmap throws for a width or height of
        // 0, so the view has to be laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the "target" folder if it does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** One line for each view on the screen that carries text, an id or a menu. */
    private static void describe(View view, String indent, StringBuilder out) {
        // Views that are not shown, or that lie entirely off screen, are skipped together with
        // everything under them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that has no resource entry.
                line.append('#').append(view.getResources().getResourceEntryName(view.getId())).append(' ');
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view.getContentDescription() != null) {
            line.append("(").append(view.getContentDescription()).append(") ");
        }
        if (view instanceof BottomNavigationView) {
            Menu menu = ((BottomNavigationView) view).getMenu();
            // Lists each menu title and marks the checked one with *, as in [Home*].
            for (int i = 0; i < menu.size(); i++) {
                line.append('[').append(menu.getItem(i).getTitle())
                        .append(menu.getItem(i).isChecked() ? "*" : "").append("] ");
            }
        }
        String nextIndent = indent;
        // Only views with something to report, and the navigation bar, get a line and push their
        // children two spaces in. Other containers pass the indent on, so plain layout views leave
        // no trace in the outline.
        if (line.length() > 0 || view instanceof BottomNavigationView) {
            out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(line).append('\n');
            nextIndent = indent + "  ";
        }
        // The navigation bar's children are not walked, because its menu line already names its
        // items.
        if (view instanceof ViewGroup && !(view instanceof BottomNavigationView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), nextIndent, out);
            }
        }
    }
}
