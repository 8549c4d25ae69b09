/*
 * Concrete binding for error_panel_view, and the one binding in this set that binds a variable.
 * setViewModel, or setVariable with id 2, stores the panel, sets dirty bit 0x1, notifies property
 * 2 and schedules a rebind. executeBindings then takes and clears the flags under the lock and,
 * when either bit is set, installs a retry-button listener that calls the panel's retry.
 * invalidateAll sets bit 0x2, so the pass at construction also installs the listener, which is
 * null until a panel is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

import app.core.ui.widget.ErrorPanelView;

/**
 * Binds error_panel_view. Its one variable, viewModel, is the panel itself: a binding pass hands
 * the retry button a click listener that runs the panel's retry action.
 */
public class ErrorPanelViewBindingImpl extends ErrorPanelViewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks viewModel as changed, bit 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_image, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
    }

    public ErrorPanelViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ErrorPanelViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending bits with 0x2. The pass still sets the listener, because
                // executeBindings tests both bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable ErrorPanelView viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The bit is ORed rather than assigned, so a pending full rebind from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // viewModel
        notifyPropertyChanged(2);
        // requestRebind merges repeated calls, so several sets before the next frame give one
        // pass.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(2, panel) stores the panel and returns true, while any other id
        // stores nothing and returns false. A value under id 2 that is not an ErrorPanelView
        // throws ClassCastException.
        if (2 == variableId) {
            // viewModel
            setViewModel((ErrorPanelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock; bits set while binding runs are kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The panel is read once into a local, and the lambda captures that panel. A later
        // setViewModel replaces the listener on the next pass.
        ErrorPanelView viewModel = this.mViewModel;
        // For example, right after construction the flags are 0x2 and mViewModel is still null, so
        // the first pass installs a null listener. A later setViewModel sets 0x1, and the next
        // pass installs the retry listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // The retry button runs the panel's retry action; without a panel it does nothing.
            this.retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
        }
    }
}
