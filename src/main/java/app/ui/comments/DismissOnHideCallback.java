package app.ui.comments;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback that dismisses the comments sheet once it settles collapsed or hidden;
 * with the sheet's peek height of 0, either state means it was dragged away.
 */
public class DismissOnHideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CommentsBottomSheet fragment;

    public DismissOnHideCallback(CommentsBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View view, int state) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss();
        }
    }

    /**
     * Drag progress is ignored; only settled states act.
     */
    @Override
    public void onSlide(@NonNull View view, float slideOffset) {
    }
}
