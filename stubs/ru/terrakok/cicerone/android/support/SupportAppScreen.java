// Stand-in for Cicerone's ru.terrakok.cicerone.android.support.SupportAppScreen (library not
// served): a screen shown as an AndroidX fragment.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

/**
 * Lacks getActivityIntent, which Cicerone's SupportAppScreen also has.
 */
public abstract class SupportAppScreen extends Screen {

    /** The fragment that shows this screen; null for a screen that has none. */
    public Fragment getFragment() {
        return null;
    }
}
