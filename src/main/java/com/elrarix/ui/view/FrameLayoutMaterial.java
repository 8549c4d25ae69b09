/*
 * Makes every stacked child receive the window insets on its own, instead of stopping at the first
 * child that consumes them. dispatchApplyWindowInsets walks all children, and onViewAdded starts a
 * new inset pass so that children attached later are covered too.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment host that hands the window insets to every child. A plain FrameLayout stops at the
 * first child that consumes them, so fragment views stacked in it would not all see them.
 */
public class FrameLayoutMaterial extends FrameLayout {

    public FrameLayoutMaterial(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutMaterial(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutMaterial(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each child gets its own copy of the insets, whatever a sibling consumed.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        for (int i = 0; i < getChildCount(); i++) {
            // The copy constructor hands each child separate insets, so one child consuming them
            // cannot change what the next child receives.
            getChildAt(i).dispatchApplyWindowInsets(new WindowInsets(insets));
        }
        // Returns the insets exactly as they arrived, since only the copies reached the children.
        return insets;
    }

    /**
     * A view added after the last pass, such as a new fragment's, asks for the insets again.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The call comes after super, so the new child is already attached when the next dispatch
        // loops over the children.
        requestApplyInsets();
    }
}
