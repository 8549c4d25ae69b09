/*
 * Concrete binding that extends ProgressBarListItemBinding for progress_bar_list_item. Four ids
 * map to slots 1 to 4, and the FrameLayout root takes slot 0. The public constructor has the
 * library fill a five-slot array, and the private one casts each slot to its widget type and hands
 * them to the base constructor. The layout has no variables, so setVariable stores nothing,
 * onFieldChange never asks for a rebind and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds progress_bar_list_item, the list footer: the progress bar, and the wrapper holding the
 * error title and the action button.
 */
public class ErrorPanelBindingImpl extends ProgressBarListItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Starts with all bits set, so a pass is pending until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.wrapper, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.action_button, 4);
    }

    public ErrorPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * For example, the title TextView sits in slot 3 but is the base constructor's first view
     * argument, and the progress bar in slot 1 is its third.
     */
    private ErrorPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.Button) bindings[4]
        );
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
