package app.imagezoom;

import android.view.View;

/**
 * This listener allows you to receive double tap events from the ZoomTouchHandler.
 */
public interface DoubleTapListener {
    /**
     * Receives the source view on the second tap of a double tap.
     */
    void onDoubleTap(View view);
}
