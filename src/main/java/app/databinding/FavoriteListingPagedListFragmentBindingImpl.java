/*
 * Concrete binding for the favourites paged-list layout: it finds the layout's views by id, passes
 * them to the parent's typed fields and tracks one dirty flag. The public constructor maps the
 * root's view tree into a 13-slot array, with slot 0 the ConstraintLayout root and slots 1 to 12
 * the id-mapped views. The private constructor casts each slot into place. No variables or
 * observable fields are bound, so a rebind only clears the flag and changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.BottomNavView;
import com.elrarix.ui.view.ContentLoadingProgressBar;
import com.elrarix.ui.view.EmptyStatePanelView;
import com.elrarix.ui.view.LoadingErrorPanel;

public class FavoriteListingPagedListFragmentBindingImpl extends FavoriteListingPagedListFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Starts at -1 (all bits set) and is set to 1 by invalidateAll during construction. Any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. For example, back_arrow goes to
        // slot 9, which the private constructor casts to ImageView and passes as backArrow. Slot 0
        // is kept for the root and needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.content_wrapper, 2);
        sViewsWithIds.put(R.id.loading_progress_bar, 3);
        sViewsWithIds.put(R.id.empty_state_panel, 4);
        sViewsWithIds.put(R.id.loading_error_panel, 5);
        sViewsWithIds.put(R.id.system_window_insets_top, 6);
        sViewsWithIds.put(R.id.top_bg, 7);
        sViewsWithIds.put(R.id.dummy_space, 8);
        sViewsWithIds.put(R.id.back_arrow, 9);
        sViewsWithIds.put(R.id.bottom_nav, 10);
        sViewsWithIds.put(R.id.bottom_guideline, 11);
        sViewsWithIds.put(R.id.buffering_progress_bar, 12);
    }

    public FavoriteListingPagedListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve ids above. Adding an id mapped to slot 13
        // without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FavoriteListingPagedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means the parent tracks no observable fields, so
        // onFieldChange never has work.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (Guideline) bindings[11]
                , (BottomNavView) bindings[10]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[12]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[8]
                , (EmptyStatePanelView) bindings[4]
                , (RecyclerView) bindings[1]
                , (LoadingErrorPanel) bindings[5]
                , (ContentLoadingProgressBar) bindings[3]
                , (Guideline) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
        );
        // The root's tag is cleared, and setRootTag then tags the root with this binding so the
        // binding can be looked up again from the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is used because nothing is bound. The lock keeps this write in step
                // with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
