/*
 * A progress bar controlled only through show, hide and setLoadingState, which sends LOADING to
 * show and every other state to hide. shown records the latest request, and showStartTime holds
 * the uptime when the bar actually appeared, or -1. attachedToWindow tells whether posted
 * runnables can run. setVisibility throws, so every visibility change goes through
 * super.setVisibility in these methods.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import app.paging.LoadState;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Progress bar that becomes visible only after loading has lasted 500 ms.
 */
public class ContentLoadingProgressBar extends MaterialProgressBar {
    private static final int SHOW_DELAY = 500;

    /**
     * -1 means the bar is not visible through showRunnable.
     */
    public long showStartTime = -1;
    public boolean shown;

    public boolean attachedToWindow = false;

    public final Runnable hideRunnable = () ->  {
        super.setVisibility(GONE);
        showStartTime = -1;
    };

    public final Runnable showRunnable = () -> {
        showStartTime = SystemClock.uptimeMillis();
        super.setVisibility(VISIBLE);
    };

    public ContentLoadingProgressBar(Context context) {
        this(context, null);
    }

    public ContentLoadingProgressBar(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public ContentLoadingProgressBar(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        // Starts in step with whatever visibility the XML declared.
        shown = getVisibility() == VISIBLE;
    }

    /**
     * Hides at once with no minimum display time and cancels a show that is still waiting on its
     * delay.
     */
    public void hide() {
        if (shown) {
            shown = false;
            if (attachedToWindow)
                removeCallbacks(showRunnable);

            super.setVisibility(GONE);
            showStartTime = -1;
        }
    }

    public void show() {
        if (!shown) {
            shown = true;
            // While detached, only shown is recorded; onAttachedToWindow posts the delayed show
            // later.
            if (attachedToWindow) {
                removeCallbacks(hideRunnable);

                // For example, a show at 0 ms followed by a hide at 300 ms cancels the posted
                // runnable, so the bar never appears.
                if (showStartTime == -1) {
                    postDelayed(showRunnable, SHOW_DELAY);
                }
            }
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // A show requested while detached takes effect here, still after the delay.
        if (shown && getVisibility() != VISIBLE) {
            postDelayed(showRunnable, SHOW_DELAY);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        // Posted runnables are dropped because they cannot run once detached; a bar that is
        // visible but no longer wanted is hidden directly.
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
        if (!shown && showStartTime != -1) {
            super.setVisibility(GONE);
        }
        showStartTime = -1;
    }

    public void setLoadingState(LoadState state) {
        if (state.state == LoadState.State.LOADING) {
            show();
        } else {
            hide();
        }
    }

    @Override public void setVisibility(int v) {
        // Visibility changes go through show/hide, which call super.setVisibility.
        throw new UnsupportedOperationException("You must use show(), hide(), hideNow() methods!");
    }
}
