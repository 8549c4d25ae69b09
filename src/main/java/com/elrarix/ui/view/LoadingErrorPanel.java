/*
 * Shows or hides an error panel from a paging LoadState and swaps in a connection-problem image
 * and texts for network errors. Before a swap it saves the panel's current image, button text and
 * message. The next call restores them first, so a later non-network error shows the original
 * content.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrarix.R;

import app.paging.LoadState;
import app.core.ui.widget.ErrorPanelView;

/**
 * An error panel that also handles displaying connection problems, if the {@link LoadState}
 * is a network error.
 */
public class LoadingErrorPanel extends ErrorPanelView {

    public Drawable savedImage;
    public CharSequence savedBtnText;
    public CharSequence savedErrorMsg;

    public boolean showingError = false;

    public LoadingErrorPanel(@NonNull Context context) {
        super(context);
    }

    public LoadingErrorPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingErrorPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingState(LoadState loadState) {
        // Restoring before looking at the new state means that no state after a network error is
        // left showing the connection texts.
        if (showingError) {
            showingError = false;
            setImage(savedImage);
            setBtnText(savedBtnText);
            setErrorMsg(savedErrorMsg);
        }
        if (loadState.state == LoadState.State.ERROR) {
            if (loadState.isNetworkError()) {
                if (!showingError) {
                    // Saved after the restore above, so these hold the panel's own content rather
                    // than the connection-problem texts.
                    savedImage = getImage();
                    savedBtnText = getBtnText();
                    savedErrorMsg = getErrorMsg();
                }
                showingError = true;
                setImage(R.drawable.ic_cloud_off);
                setErrorMsg(getContext().getString(R.string.connection_problem_msg));
                setBtnText(getContext().getString(R.string.connection_problem_btn_msg));
            }
            // Every error, network or not, gets the load state's retry and makes the panel
            // visible; any other state hides it.
            setRetry(loadState.retry);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
