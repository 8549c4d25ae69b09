/*
 * Builds the search screen binding from a LinearLayout root. mapBindings fills a five-slot array
 * using the id table, and the constructor casts slots 1 to 4 in the base constructor's parameter
 * order, keeps slot 0 as the root and marks the binding dirty. invalidateAll, hasPendingBindings
 * and executeBindings share the dirty flag under the instance lock; with no variables, a pass only
 * clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds search_fragment: the search bar, the list with its empty panel, and the bottom bar.
 */
public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.empty_state_panel, 3);
        sViewsWithIds.put(R.id.bottom_nav, 4);
    }

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Example: the base constructor takes bottomNav first, which is slot 4, and searchBar last,
     * which is slot 1, so the indexes run in reverse of the table.
     */
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (com.elrarix.ui.view.BottomNavView) bindings[4]
                , (com.elrarix.ui.view.EmptyStatePanelView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.elrarix.ui.view.SearchBarView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker left by inflation before setRootTag stores this binding on the
        // root.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so an observed change never triggers a rebind; none are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
