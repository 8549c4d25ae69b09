/*
 * Callback the navigator runs with each fragment it has just shown.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

public interface ScreenListener {
    void onScreenShown(Fragment newScreen);
}
