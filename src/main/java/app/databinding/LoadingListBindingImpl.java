/*
 * Concrete binding for a list screen with a FrameLayout root, a loading progress bar, a
 * RecyclerView, a loading-error panel and an empty-state panel. The constructor maps the view tree
 * into a five-slot array and passes slots 4, 2, 3 and 1, in that order, to the
 * ListingsListFragmentBinding constructor. It then tags the root and marks a rebind as pending.
 * Since nothing is bound, executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.ContentLoadingProgressBar;
import com.elrarix.ui.view.EmptyStatePanelView;
import com.elrarix.ui.view.LoadingErrorPanel;

public class LoadingListBindingImpl extends ListingsListFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // loading_progress_bar is slot 1, list is 2, loading_error_panel is 3 and
        // empty_state_panel is 4. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_progress_bar, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.loading_error_panel, 3);
        sViewsWithIds.put(R.id.empty_state_panel, 4);
    }

    public LoadingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LoadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the types the parent receives. A view of another type carrying one of
        // these ids would fail here with a ClassCastException.
        super(bindingComponent, root, 0
                , (EmptyStatePanelView) bindings[4]
                , (RecyclerView) bindings[2]
                , (LoadingErrorPanel) bindings[3]
                , (ContentLoadingProgressBar) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after all views are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 is the only flag. The synchronized block keeps it in step with
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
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
            // Resetting to 0 ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
