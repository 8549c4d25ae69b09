/*
 * Concrete BottomNavBinding for bottom_nav_view. Its id table maps bottom_nav_menu to slot 1 and
 * keeps slot 0 for the LinearLayout root. The public constructor has the binding library walk the
 * inflated tree into a two-slot array, and the private one hands the bar to the base class and
 * keeps the root. With no variables or observed fields, each binding pass only clears the dirty
 * flag that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds bottom_nav_view: a LinearLayout root with a divider over the bottom navigation bar.
 */
public class DividerBottomNavBindingImpl extends BottomNavBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_nav_menu, 1);
    }

    public DividerBottomNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DividerBottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bar is found by the id bottom_nav_menu, while the base class names the field
        // bottomNav.
        super(bindingComponent, root, 0
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the plain tag on the root, and setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag this binding uses, and it means a pass is pending.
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
            // There is nothing to bind, so the pass only records that no work is pending.
            mDirtyFlags = 0;
        }
    }
}
