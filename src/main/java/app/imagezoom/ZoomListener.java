package app.imagezoom;

import android.view.View;

/**
 * This listener allows you to receive notifications when zooming starts and resets.
 */
public interface ZoomListener {

    /**
     * Start fires on the second finger down. Reset fires after the overlay is removed.
     */
    void onZoomStart(View view);

    void onZoomReset(View view);
}
