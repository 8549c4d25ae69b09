/*
 * Shows an error panel made of a message, an optional image and a retry button, inflated from a
 * data-binding layout into this FrameLayout. Each constructor funnels into init, which inflates
 * the layout, hands this view to the layout as its binding variable, and copies the message and
 * button text from XML attributes when they are given. The setters and getters read and write the
 * bound child views directly, and retry runs whatever Callable was last stored by setRetry.
 */
package app.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Styleables;
import app.databinding.ErrorPanelViewBinding;
import app.util.text.StringUtils;

import java.util.concurrent.Callable;

public class ErrorPanelView extends FrameLayout {

    /**
     * Set by init during construction; every accessor checks it for null and then does nothing or
     * returns null.
     */
    public ErrorPanelViewBinding binding;
    public Callable retryCallable;

    public ErrorPanelView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ErrorPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ErrorPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {

        // Attaching to this view makes the inflated layout a child of the panel, so the panel
        // itself is what a parent holds.
        binding = ErrorPanelViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setViewModel(this);

        // Views created in code pass null attrs and keep the layout's own texts.
        if (attrs != null) {
            TypedArray styledAttrs = context.getTheme()
                    .obtainStyledAttributes(attrs, Styleables.ErrorPanelView, 0, 0);

            try {
                // Index 1 of the styleable array is read as the message and index 0 as the button
                // text; a missing or empty value leaves the layout's text untouched.
                String message = styledAttrs.getString(1);
                if (!StringUtils.isEmpty(message)) {
                    setErrorMsg(message);
                }

                String button = styledAttrs.getString(0);
                if (!StringUtils.isEmpty(button)) {
                    setBtnText(button);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a setter throws.
                styledAttrs.recycle();
            }
        }

    }

    public void setErrorMsg(CharSequence message) {
        if (binding == null) {
            return;
        }
        binding.message.setText(message);
    }

    /**
     * Always makes the image visible, unlike the Drawable overload, which hides it for null.
     */
    public void setImage(@DrawableRes int resImage) {
        if (binding == null) {
            return;
        }
        binding.errorImage.setImageResource(resImage);
        binding.errorImage.setVisibility(View.VISIBLE);
    }

    /**
     * The retry button runs it through retry().
     */
    public void setRetry(Callable retryCallable) {
        this.retryCallable = retryCallable;
    }

    /**
     * Runs the stored retry action. A missing action does nothing, and a failing one is printed.
     */
    public void retry() {
        if (retryCallable != null) {
            try {
                retryCallable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CharSequence getErrorMsg() {
        if (binding == null) {
            return null;
        }
        return binding.message.getText();
    }

    public void setBtnText(CharSequence message) {
        if (binding == null) {
            return;
        }
        binding.retryButton.setText(message);
    }

    public CharSequence getBtnText() {
        if (binding == null) {
            return null;
        }
        return binding.retryButton.getText();
    }

    public void setImage(@Nullable Drawable resImage) {
        if (binding == null) {
            return;
        }
        // Null hides the image with GONE so it takes no space; any drawable shows it again.
        if (resImage == null) {
            binding.errorImage.setVisibility(View.GONE);
        } else {
            binding.errorImage.setImageDrawable(resImage);
            binding.errorImage.setVisibility(View.VISIBLE);
        }
    }

    public Drawable getImage() {
        if (binding == null) {
            return null;
        }
        return binding.errorImage.getDrawable();
    }
}
