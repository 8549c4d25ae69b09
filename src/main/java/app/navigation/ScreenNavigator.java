/*
 * Turns Cicerone Forward and Back commands into fragment transactions in one container, keeping a
 * stack of Screen objects whose last element is the current screen. showScreen hides every visible
 * fragment, shows or adds the one tagged with the screen's key, and pushes the screen. popScreen
 * drops the top screen and removes its fragment.
 */
package app.navigation;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrarix.R;

import java.util.Iterator;
import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class ScreenNavigator implements Navigator {

    public ScreenNavigator(FragmentActivity activity, int containerId) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        this.activity = activity;
        this.fragmentManager = fm;
        this.containerId = containerId;
    }

    /**
     * Forward shows its screen. Back pops the current screen and shows the one below it, or
     * finishes the activity when none is left.
     */
    @Override
    public void applyCommands(Command[] commands) {
        // Commands run in array order; any type other than Forward or Back is ignored.
        for (Command command : commands) {
            if (command instanceof Forward) {
                showScreen((Screen) ((Forward) command).getScreen());
            } else if (command instanceof Back) {
                popScreen();
                // Example: with the stack [Home, Search, Settings], popScreen drops Settings and
                // pollLast takes Search, leaving [Home]. showScreen then reshows Search's
                // fragment, so the stack becomes [Home, Search].
                final Screen top = screenStack.pollLast();
                if (top == null) {
                    activity.finish();
                } else {
                    // showScreen puts it back on top of the stack.
                    showScreen(top);
                }
            }
        }
    }

    public final void showScreen(Screen screen) {
        Fragment fragment = fragmentManager.findFragmentByTag(screen.getScreenKey());
        // Asking for the screen that is already visible changes nothing, not even the stack.
        if (fragment != null && fragment.isVisible())
            return;

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                getAnimatorRes(screen.enterAnimation),
                getAnimatorRes(screen.exitAnimation));
        // Cleared because the stack keeps this instance, so a later Back reshows it without
        // replaying the forward animations.
        screen.enterAnimation = 0;
        screen.exitAnimation = 0;

        for (Fragment f : fragmentManager.getFragments()) {
            if (f.isVisible()) transaction.hide(f);
        }

        // The tag is the screen key, which every later lookup uses; getFragment runs only when no
        // fragment has that tag.
        if (fragment == null) {
            fragment = screen.getFragment();
            transaction.add(containerId, fragment, screen.getScreenKey());
        } else {
            transaction.show(fragment);
        }
        // commit schedules the transaction rather than running it at once, so the listener below
        // may get a fragment that is not yet attached.
        transaction.commit();

        if (listener != null) listener.onScreenShown(fragment);

        // keep only the newest screen of this type in the stack
        if (screen.launchMode == Screen.LOAD_CLEAR_LOCATION) {
            // Removes every stacked screen of this class or a subclass. For example, [Home,
            // ListingsList A, Search] becomes [Home, Search, ListingsList B].
            Iterator<Screen> iterator = screenStack.iterator();
            while (iterator.hasNext()) {
                Screen stacked = iterator.next();
                if (!screen.getClass().isInstance(stacked)) continue;
                iterator.remove();
                // As in popScreen, the dropped screen's own fragment leaves with it.
                Fragment old = fragmentManager.findFragmentByTag(stacked.getScreenKey());
                // A stacked screen with the same fixed key maps to the fragment just shown, which
                // must stay.
                if (old instanceof ScreenFragment && old != fragment) {
                    fragmentManager.beginTransaction().remove(old).commit();
                }
            }
        }

        screenStack.add(screen);
    }

    public final void popScreen() {
        final Screen screen = screenStack.pollLast();
        if (screen == null) return;

        final Fragment fragment = fragmentManager.findFragmentByTag(screen.getScreenKey());
        // Only fragments marked with ScreenFragment are removed; any other fragment stays in the
        // manager under its tag.
        if (fragment instanceof ScreenFragment) {

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);

            transaction.commit();
        }
    }

    public void hideToast(Long t) {
        Toast toast = this.toast;
        if (toast != null) toast.cancel();
        toastShowing = false;
    }

    public final int getAnimatorRes(int screenAnimatorType) {
        switch (screenAnimatorType) {
            case Screen.ENTER_FROM_LEFT:
                return R.animator.enter_from_left;
            case Screen.ENTER_FROM_RIGHT:
                return R.animator.enter_from_right;
            case Screen.EXIT_TO_LEFT:
                return R.animator.exit_to_left;
            case Screen.EXIT_TO_RIGHT:
                return R.animator.exit_to_right;
            // Unknown codes, including the default 0, give 0, which setCustomAnimations takes as
            // no animation.
            default: return 0;
        }
    }

    public ScreenListener listener;
    public Toast toast;
    public final Activity activity;
    public final FragmentManager fragmentManager;
    public LinkedList<Screen> screenStack = new LinkedList<>();
    public final int containerId;
    public boolean toastShowing = false;

}
