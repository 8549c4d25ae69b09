/*
 * Binds the subreddit selector screen's layout without any data. The constructor finds six child
 * views by id, hands them to the base class, clears the root's tag and marks the binding dirty,
 * which schedules executeBindings. executeBindings only clears that dirty flag, so
 * hasPendingBindings turns false after the first pass. mDirtyFlags is the only state, and every
 * method reads or writes it under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds subreddit_selector_fragment: the back arrow and search view, then the list with its
 * progress bar, error panel and empty panel.
 */
public class SubredditSelectorFragmentBindingImpl extends SubredditSelectorFragmentBinding {

    /**
     * Id-to-slot table passed to mapBindings. Every slot number must stay below the array size
     * given in the public constructor, or mapping runs past the array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.loading_progress_bar, 4);
        sViewsWithIds.put(R.id.loading_error_panel, 5);
        sViewsWithIds.put(R.id.empty_state_panel, 6);
    }

    public SubredditSelectorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SubredditSelectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.elrarix.ui.view.EmptyStatePanelView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.elrarix.ui.view.LoadingErrorPanel) bindings[5]
                , (com.elrarix.ui.view.ContentLoadingProgressBar) bindings[4]
                , (com.elrarix.ui.view.SearchBarView) bindings[2]
        );
        // Slot 0 holds the root view. If the layout's root stops being a LinearLayout, this cast
        // throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag the inflated root carries, so that setRootTag can store this binding on
        // the root and it can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the local field count is 0, so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass: no view is written, so each view keeps
            // whatever the layout or its callers give it.
            mDirtyFlags = 0;
        }
    }
}
