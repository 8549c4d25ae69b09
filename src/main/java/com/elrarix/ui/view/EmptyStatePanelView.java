/*
 * Inflates an empty-state layout into this frame and puts a message on it, taken either from the
 * layout attribute at inflation or from setMsg later. Each constructor routes through init, which
 * attaches the binding first so the message has a view to land in.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Styleables;
import app.databinding.EmptyStatePanelViewBinding;

import app.util.text.StringUtils;

public class EmptyStatePanelView extends FrameLayout {

    public EmptyStatePanelViewBinding binding;

    public EmptyStatePanelView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EmptyStatePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyStatePanelView(@NonNull Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        // Passing true adds the inflated layout to this frame as a child.
        binding = EmptyStatePanelViewBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray typedArray =
                    context.getTheme().obtainStyledAttributes(attrs,
                            Styleables.EmptyStatePanelView, 0, 0);
            try {
                // Index 0 is the first attribute of the EmptyStatePanelView styleable; a null or
                // empty value keeps the layout's own text.
                String msg = typedArray.getString(0);
                if (!StringUtils.isEmpty(msg)) {
                    setMsg(msg);
                }
            } finally {
                // Recycled in finally so the array is returned even if reading throws.
                typedArray.recycle();
            }
        }
    }

    public void setMsg(String msg) {
        // Does nothing before init has set the binding.
        if (binding == null) {
            return;
        }
        binding.message.setText(msg);
    }
}
