/*
 * Extends ViewPager with two flags that turn off touch paging and key paging. Each override checks
 * its flag first and skips the pager's own handling when the flag is false.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose swiping and key paging can be turned off.
 */
public class ViewPagerExt extends ViewPager {

    public boolean touchEnabled = true;
    public boolean keyEnabled = true;

    public ViewPagerExt(@NonNull Context context) {
        super(context);
    }

    public ViewPagerExt(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // With keys disabled, arrow and tab keys no longer change pages and the event is reported
        // unhandled.
        return keyEnabled && super.executeKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views receive the touches while swiping is off.
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unhandled by the pager.
        return touchEnabled && super.onTouchEvent(ev);
    }
}
