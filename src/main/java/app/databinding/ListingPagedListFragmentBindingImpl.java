/*
 * Builds the paged list binding from an inflated ConstraintLayout root. mapBindings walks the view
 * tree with the static id table and returns an eleven-slot array, and the private constructor
 * casts each slot to the type the base constructor expects. It then strips the root's layout tag,
 * registers itself on the root and marks all bindings dirty, so a first pass is scheduled.
 * invalidateAll, hasPendingBindings and executeBindings share the single dirty flag under the
 * instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds the paged list layout. With no variables or observed fields, a binding pass only clears
 * the dirty flag.
 */
public class ListingPagedListFragmentBindingImpl extends ListingPagedListFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1, and executeBindings sets it to
     * 0. Any nonzero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_window_insets_top, 1);
        sViewsWithIds.put(R.id.bottom_guideline, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.back_arrow, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.loading_progress_bar, 7);
        sViewsWithIds.put(R.id.empty_state_panel, 8);
        sViewsWithIds.put(R.id.loading_error_panel, 9);
        sViewsWithIds.put(R.id.bottom_nav, 10);
    }

    public ListingPagedListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * Reached only through the public constructor, so bindings always has 11 entries. Example:
     * slot 2 is bottom_guideline and slot 1 is system_window_insets_top, passed as the second and
     * ninth base arguments. Swapping those two indexes still compiles, since both are Guidelines.
     */
    private ListingPagedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (com.elrarix.ui.view.BottomNavView) bindings[10]
                , (com.elrarix.ui.view.EmptyStatePanelView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.elrarix.ui.view.LoadingErrorPanel) bindings[9]
                , (com.elrarix.ui.view.ContentLoadingProgressBar) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings. It is called outside the lock, so the lock
        // is not held while scheduling.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
