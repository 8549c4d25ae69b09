/*
 * Lets a view be pinch-zoomed by covering it with a bitmap copy placed in the window's decor view,
 * which is scaled, dragged and then returned. onTouch feeds each event to a scale detector and a
 * tap detector, then runs a three-state machine. The first pointer moves it from rest to
 * pointer-down, and a second pointer starts the zoom: it builds the overlay, hides the source view
 * and notifies the zoom listener. onScale enlarges the overlay and darkens the optional backdrop
 * while move events drag it. Lifting a pointer animates or snaps the overlay back, and
 * resetRunnable then tears everything down and returns to rest.
 */
package app.imagezoom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import app.util.text.StringUtils;

/**
 * Main class that listens for touch events and will handle applying the pinch
 * zoom.
 */
public class ZoomTouchHandler implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener {

    /**
     * REST before any finger, POINTER_DOWN after one finger, ZOOM_ACTIVE from the second finger
     * until resetRunnable runs.
     */
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_POINTER_DOWN = 1;
    private static final int TOUCH_STATE_ZOOM_ACTIVE = 2;

    public DecorViewHolder decorProvider;
    public View sourceView;
    public View backgroundView;
    public ImageView overlayImage;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public ZoomOptions options;
    public ZoomListener zoomListener;
    public final SingleTapListener tapListener;
    public final LongPressListener longPressListener;
    public final DoubleTapListener doubleTapListener;

    /**
     * Drives the return animation; the constructor substitutes an accelerate-decelerate
     * interpolator when none is given.
     */
    public Interpolator interpolator;
    public int touchState = TOUCH_STATE_REST;
    /**
     * Passes tap gestures to whichever tap listeners are non-null, always handing over the source
     * view rather than the overlay.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap(sourceView);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onSingleTap(sourceView);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (longPressListener != null) {
                longPressListener.onLongPress(sourceView);
            }
        }
    };

    /**
     * sourceView must be non-null, since both detectors are built from its context.
     */
    public ZoomTouchHandler(DecorViewHolder decorProvider, View sourceView, ZoomOptions options,
                            Interpolator interpolator, ZoomListener zoomListener,
                            SingleTapListener singleTapListener,
                            LongPressListener longPressListener,
                            DoubleTapListener doubleTapListener) {
        this.decorProvider = decorProvider;
        this.sourceView = sourceView;
        this.options = options;
        if (interpolator == null){
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        scaleDetector = new ScaleGestureDetector(sourceView.getContext(), this);
        gestureDetector = new GestureDetector(sourceView.getContext(), gestureListener);
        this.zoomListener = zoomListener;
        this.tapListener = singleTapListener;
        this.longPressListener = longPressListener;
        this.doubleTapListener = doubleTapListener;
    }

    /**
     * Running pinch factor, kept between 1 and 5 by onScale and set back to 1 when each scale
     * gesture ends.
     */
    public float currentScale = 1f;
    public PointF dragPosition = new PointF();
    public PointF dragAnchor = new PointF();
    public Point initialPosition = new Point();
    /**
     * True while the return animation plays; onTouch drops all events until resetRunnable clears
     * it.
     */
    public boolean animating = false;

    /**
     * Runs when the zoom ends; removes the overlay image and shows the source view again.
     */
    public Runnable resetRunnable = new Runnable() {

        @Override
        public void run() {
            if (options.dimBackground) {
                decorProvider.getDecorView().removeView(backgroundView);
            }
            decorProvider.getDecorView().removeView(overlayImage);
            sourceView.setVisibility(View.VISIBLE);
            // A null overlay makes onScale and onScaleBegin ignore the detector until the next
            // zoom; backgroundView is kept and reused.
            overlayImage = null;
            dragPosition = new PointF();
            dragAnchor = new PointF();
            animating = false;
            // ZOOM_ACTIVE ends here, both after the animation and on the direct path.
            touchState = TOUCH_STATE_REST;
            if (zoomListener != null) {
                zoomListener.onZoomReset(sourceView);
            }
            if (options.hideSystemUi) {
                decorProvider.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    };

    /**
     * Handle touch events.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events during the return animation or with three or more pointers are consumed without
        // reaching the detectors or the state machine.
        if (animating || event.getPointerCount() > 2) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                switch (touchState) {
                    case TOUCH_STATE_REST:
                        touchState = TOUCH_STATE_POINTER_DOWN;
                        break;
                    case TOUCH_STATE_ZOOM_ACTIVE:
                        break;
                    // A second pointer while one is already down starts the zoom.
                    case TOUCH_STATE_POINTER_DOWN:
                        // Only initiate the zoom if there are two pointers
                        // (aka fingers) on the screen.
                        touchState = TOUCH_STATE_ZOOM_ACTIVE;
                        // Move events measure the drag from this anchor point.
                        StringUtils.setPoint(dragAnchor, event);
                        // Generate a copy of the view by drawing it into a canvas.
                        overlayImage = new ImageView(sourceView.getContext());
                        overlayImage.setLayoutParams(new ViewGroup.LayoutParams(sourceView.getWidth(), sourceView.getHeight()));
                        // The bitmap takes the source view's current size, so the view must
                        // already be laid out; Bitmap.createBitmap rejects a zero width or height.
                        Bitmap b = Bitmap.createBitmap(sourceView.getWidth(), sourceView.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        sourceView.draw(c);
                        overlayImage.setImageBitmap(b);

                        // Position the overlay image so that it matches exactly
                        // the view that we were zooming on.
                        int[] location = new int[2];
                        // Window coordinates line up with the decor view's, which is where the
                        // overlay is added.
                        sourceView.getLocationInWindow(location);
                        initialPosition = new Point(location[0], location[1]);
                        overlayImage.setX(initialPosition.x);
                        overlayImage.setY(initialPosition.y);

                        // Set up the background view if dimming is enabled
                        if (options.dimBackground) {
                            if (backgroundView == null) {
                                backgroundView = new View(sourceView.getContext());
                            }
                            // Resource 0 clears any color left from an earlier zoom, so the
                            // backdrop stays clear until onScale colors it.
                            backgroundView.setBackgroundResource(0);
                            // Added before the overlay so the overlay is drawn above the backdrop.
                            decorProvider.getDecorView().addView(backgroundView);
                        }
                        decorProvider.getDecorView().addView(overlayImage);
                        ViewParent parent = sourceView.getParent();
                        // The parent and every ancestor above it are asked not to intercept, so
                        // scrolling containers don't take over the rest of the gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                        if (parent.getParent() != null) {
                            requestDisallowInterceptRecursive(parent.getParent());
                        }
                        // INVISIBLE rather than GONE keeps the source's layout slot while the
                        // overlay stands in for it.
                        sourceView.setVisibility(View.INVISIBLE);

                        // Hide system ui if needed
                        if (options.hideSystemUi) {
                            decorProvider.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                        if (zoomListener != null) {
                            zoomListener.onZoomStart(sourceView);
                        }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (touchState) {
                    case TOUCH_STATE_REST:
                        break;
                    // Lifting either finger ends the zoom; touchState stays ZOOM_ACTIVE until
                    // resetRunnable sets it back to rest.
                    case TOUCH_STATE_ZOOM_ACTIVE:
                        if (options.animateReset) {
                            // Set before starting, so onTouch ignores events while the overlay
                            // glides back to its start position at scale 1.
                            animating = true;
                            overlayImage.animate().x(initialPosition.x).y(initialPosition.y).scaleX(1f).scaleY(1f)
                                    .setInterpolator(interpolator).withEndAction(resetRunnable).start();
                        } else {
                            resetRunnable.run();
                        }
                        break;
                    // One finger lifting before a second arrives just returns to rest.
                    case TOUCH_STATE_POINTER_DOWN:
                        touchState = TOUCH_STATE_REST;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_ZOOM_ACTIVE) {
                    // The overlay follows the pointer's offset from the anchor, added to the start
                    // position: anchor (100, 200), pointer (130, 180) and start (50, 400) put it
                    // at (80, 380).
                    StringUtils.setPoint(dragPosition, event);
                    dragPosition.x = dragPosition.x - dragAnchor.x;
                    dragPosition.y = dragPosition.y - dragAnchor.y;
                    dragPosition.x += initialPosition.x;
                    dragPosition.y += initialPosition.y;
                    overlayImage.setX(dragPosition.x);
                    overlayImage.setY(dragPosition.y);
                }
        }
        // Every event is reported as consumed, so the gesture stream keeps coming here.
        return true;
    }

    /**
     * Method that will be called on every scaling event. It scales the overlay view
     * and darkens the background view.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (overlayImage == null) {
            return false;
        }
        // The factor compounds per event and is clamped to [1, 5]: at 4 a factor of 1.5 gives 6,
        // which becomes 5.
        currentScale *= detector.getScaleFactor();
        currentScale = Math.max(1, Math.min(currentScale, 5.0f));
        overlayImage.setScaleX(currentScale);
        overlayImage.setScaleY(currentScale);
        // In addition to the 'zooming', we will also apply a color change.
        if (options.dimBackground) {
            // Alpha is (scale - 1) / 2, capped at 0.75: scale 2 gives 0.5, alpha byte 127; from
            // scale 2.5 upward it stays at 0.75, byte 191.
            float alpha = Math.min(0.75f, (currentScale - 1) / 4 * 2);
            // 75% alpha maximum
            backgroundView.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
        return true;
    }

    /**
     * Returning false before the zoom starts makes the detector skip this gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Only if we're currently zooming we want the scale detector to do it's thing.
        return overlayImage != null;
    }

    /**
     * Only the running factor resets here, so the next pinch starts from 1; the overlay keeps its
     * current scale.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        currentScale = 1f;
    }

    /**
     * Asks the given parent and all of its ancestors not to intercept touch events.
     */
    public final void requestDisallowInterceptRecursive(ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(true);
        // Recursion stops at the top ancestor, whose getParent returns null.
        if (parent.getParent() != null) {
            requestDisallowInterceptRecursive(parent.getParent());
        }
    }
}
