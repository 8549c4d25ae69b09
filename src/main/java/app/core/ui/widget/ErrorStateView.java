/*
 * Shows a list-row error item inflated from a binding layout, with a title text and an action
 * button whose texts callers such as the subreddit list adapter set from string resources. A
 * static helper runs the retry action held by a LoadState.
 */
package app.core.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import app.databinding.ProgressBarListItemBinding;
import app.paging.LoadState;

public class ErrorStateView extends FrameLayout {

    public ProgressBarListItemBinding binding;
    public CharSequence errorMsg;
    public boolean hasError = false;

    public ErrorStateView(Context context) {
        super(context);

        binding = ProgressBarListItemBinding.inflate(LayoutInflater.from(context), this, true);

        // Reuses the inflated root's layout params when it has them, else fills the width and
        // wraps the height so the row sizes to its content.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        setLayoutParams(layoutParams == null ? new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : layoutParams);
    }

    /**
     * A null retry does nothing; an exception from it is printed and swallowed, so a failing retry
     * never reaches the caller.
     */
    public static void runRetry(LoadState item, View view) {
        if (item.retry != null) {
            try {
                item.retry.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CharSequence getErrorMsg() {
        if (binding == null) {
            return null;
        }
        return binding.title.getText();
    }

    public void setErrorMsg(CharSequence errorMsg) {
        if (binding == null) {
            return;
        }
        binding.title.setText(errorMsg);
    }

    public void setErrorMsg(@StringRes int errorMsg) {
        if (binding == null) {
            return;
        }
        binding.title.setText(errorMsg);
    }

    public void setBtnText(@StringRes int button) {
        if (binding == null) {
            return;
        }
        binding.actionButton.setText(button);
    }
}
