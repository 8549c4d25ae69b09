package app.imagezoom;

import android.view.View;

/**
 * This listener allows you to receive single tap events from the ZoomTouchHandler.
 */
public interface SingleTapListener {
    /**
     * Receives the source view once the tap is confirmed not to be a double tap.
     */
    void onSingleTap(View view);
}
