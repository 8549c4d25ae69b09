/*
 * Turns touches on a view into single-tap and double-tap callbacks through a GestureDetector that
 * becomes the view's touch listener. A single tap fires only once the double-tap timeout passes
 * with no second tap, and a double tap fires when the second tap's finger lifts.
 */
package app.ui.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class TapGestureHelper {
  public final TapCallback callback;
  public final GestureDetector detector;

  public TapGestureHelper(@NonNull View view, @NonNull TapCallback callback) {
    this.callback = callback;
    this.detector = new GestureDetector(view.getContext(), new GestureHandler());
    view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
  }

  public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
      // Claiming the down event lets the detector see the rest of the gesture.
      return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
      if (e.getAction() == MotionEvent.ACTION_UP) {
        callback.onDoubleTapped();
      }
      return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      callback.onSingleTapped();
      return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      return true;
    }
  }

  public static class TapCallback {
    /**
     * Both defaults throw, so callers subclass and override each one.
     */
    public void onDoubleTapped() {
      throw new NullPointerException();
    }

    public void onSingleTapped() {
      throw new NullPointerException();
    }
  }

}
