/*
 * Concrete binding for the comments layout. Its public constructor walks the inflated tree once
 * with mapBindings, which uses sViewsWithIds to put each view that has an id into a fixed array
 * slot. It then hands those views to the abstract parent. The binding holds no variables and no
 * observed fields, so its lifecycle comes down to one dirty bit: the constructor sets it through
 * invalidateAll, which schedules a rebind, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrarix.R;

public class CommentsFragmentBindingImpl extends CommentsFragmentBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 through 7.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.header_num_comments, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.list_wrapper, 4);
        sViewsWithIds.put(R.id.loading_progress_bar, 5);
        sViewsWithIds.put(R.id.comments_list, 6);
        sViewsWithIds.put(R.id.loading_error_panel, 7);
    }

    public CommentsFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 8 is the root slot plus the seven mapped ids. It must be larger than
        // the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CommentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Argument order must match the parent constructor.
        // For example, closeButton comes from slot 3, the index given to R.id.close_btn, and
        // rootLayout comes from slot 0, the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.elrarix.ui.view.LoadingErrorPanel) bindings[7]
            , (com.elrarix.ui.view.ContentLoadingProgressBar) bindings[5]
            );
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs after super returns. This call therefore
        // replaces that all-ones starting value with bit 0 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variableId and value as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step; after it, hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
