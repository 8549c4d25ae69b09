/*
 * Builds the search bar binding from the array of views the merge layout added. mapBindings walks
 * every view in the array with the id table, and the constructor passes the four found views to
 * the base class with root[0] as its root. It then ties the binding to the whole array and marks
 * it dirty. Unlike the other bindings it keeps no field for the root, and the dirty flag under the
 * instance lock is its only state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds search_bar_view. The layout is a merge, so the binding is built from the array of views it
 * added to the search bar; the first of them is the root.
 */
public class SearchBarViewBindingImpl extends SearchBarViewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the first root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_icon, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
        sViewsWithIds.put(R.id.query_edit_text, 3);
        sViewsWithIds.put(R.id.clear_button, 4);
    }

    /**
     * root must hold at least one view, because the private constructor reads root[0].
     */
    public SearchBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 5 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Example: bindings[4] is clear_button and bindings[1] is search_icon, the first and fourth
     * base arguments. All three ImageViews share a type, so only these indexes keep them apart.
     */
    private SearchBarViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root[0], 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        // Clears the layout tag of the root and ties this binding to every view of the array.
        root[0].setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
    }
}
