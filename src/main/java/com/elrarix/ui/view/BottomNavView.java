/*
 * Wraps a BottomNavigationView whose home, search and profile items trigger router navigations to
 * new screens with LOAD_CLEAR_LOCATION launch mode. After navigating, the item listener returns
 * false, so a tap does not move the highlight; the highlight changes through the initial attribute
 * or through selectItem without dispatch. ignoreSelection is the flag shared between selectItem
 * and the listener that suppresses navigation. A NavigationListener can consume home taps first,
 * and a router must be set before any tap can navigate.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.Styleables;
import app.databinding.BottomNavBinding;
import app.navigation.HomeScreen;
import app.navigation.ProfileScreen;
import app.navigation.Screen;
import app.navigation.SearchScreen;

import com.elrarix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import ru.terrakok.cicerone.Router;

public class BottomNavView extends LinearLayout {

    public BottomNavBinding binding;
    public NavigationListener listener;
    public Router router;
    /**
     * True only for the duration of a non-dispatching selectItem call.
     */
    public boolean ignoreSelection = false;

    public BottomNavView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public BottomNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Both background overrides paint the inner navigation view, and init routes its attribute
     * backgrounds through them.
     */
    @Override public void setBackgroundColor(@ColorInt int color) {
        binding.bottomNav.setBackgroundColor(color);
    }

    @Override public void setBackgroundResource(@DrawableRes int resId) {
        binding.bottomNav.setBackgroundResource(resId);
    }

    public final void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        binding = BottomNavBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu);
        // 2: labels are hidden
        binding.bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        binding.bottomNav.setItemIconTintList(ContextCompat.getColorStateList(context, R.color.bottom_nav_icon_color_selector));

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BottomNavView);
            // The color defaults to 0, which is transparent. A background resource id above 0 is
            // applied afterwards and replaces the color.
            setBackgroundColor(a.getColor(0, 0));
            int bgResId = a.getResourceId(1, -1);
            if (bgResId > 0)
                setBackgroundResource(bgResId);

            // 0 home, 1 search, 2 profile; any other value keeps the menu's default. The listener
            // is installed only at the end of init, so this initial selection never navigates.
            int selected = a.getInt(2, -1);
            switch (selected) {
                case 0:
                    selectItem(R.id.nav_item_home, false);
                    break;
                case 1:
                    selectItem(R.id.nav_item_search, false);
                    break;
                case 2:
                    selectItem(R.id.nav_item_profile, false);
                    break;
            }
            a.recycle();
        }

        binding.bottomNav.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
    }

    /**
     * The order of checks matters: the host's home handler first, then reselection, then
     * ignoreSelection, and only then navigation.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean consumeEvent = false;
            if (listener != null) {
                switch (item.getItemId()) {
                    case R.id.nav_item_home:
                        // For example, a host whose pageScrollUp returns true makes a home tap
                        // only scroll its page; nothing navigates.
                        consumeEvent = listener.pageScrollUp();
                        break;
                }

                if (consumeEvent) return true;
            }

            // Tapping the already highlighted item returns true without navigating.
            if (binding.bottomNav.getSelectedItemId() == item.getItemId()) {
                // Reselect
                return true;
            }

            // Returning true here lets setSelectedItemId move the highlight without creating a
            // screen.
            if (ignoreSelection) return true;
            switch (item.getItemId()) {
                case R.id.nav_item_home: {
                    Screen screen = new HomeScreen();
                    screen.launchMode = Screen.LOAD_CLEAR_LOCATION;
                    router.navigateTo(screen);
                    break;
                }

                case R.id.nav_item_profile: {
                    Screen screen = new ProfileScreen();
                    screen.launchMode = Screen.LOAD_CLEAR_LOCATION;
                    router.navigateTo(screen);
                    break;
                }

                case R.id.nav_item_search: {
                    Screen screen = new SearchScreen();
                    screen.launchMode = Screen.LOAD_CLEAR_LOCATION;
                    router.navigateTo(screen);
                    break;
                }
            }

            // Returning false rejects the selection, so the highlight stays on the old item until
            // selectItem moves it.
            return false; // do not change tab
        }
    };

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public void setRouter(@NonNull Router router) {
        this.router = router;
    }

    /**
     * An id of -1 is ignored. setSelectedItemId calls the item listener synchronously, so the flag
     * set before it is seen there and cleared straight after. With dispatchEvent true, the
     * listener navigates and returns false, leaving the highlight where it was.
     */
    public void selectItem(int id, boolean dispatchEvent) {
        if (id == -1) {
            return;
        }
        if (!dispatchEvent) {
            ignoreSelection = true;
        }
        binding.bottomNav.setSelectedItemId(id);
        ignoreSelection = false;
    }

    public interface NavigationListener {
        // Called when the home item is selected; returns true if the event was consumed
        boolean pageScrollUp();
    }
}
