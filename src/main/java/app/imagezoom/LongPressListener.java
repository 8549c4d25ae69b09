package app.imagezoom;

import android.view.View;

/**
 * This listener allows you to receive long press events from the ZoomTouchHandler.
 */
public interface LongPressListener {
    /**
     * Receives the source view when a press is held long enough to count as a long press.
     */
    void onLongPress(View view);
}
