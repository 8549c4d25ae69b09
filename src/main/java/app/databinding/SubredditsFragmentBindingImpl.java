/*
 * Concrete binding for the subreddit blacklist screen. It has a ConstraintLayout root, a header
 * ConstraintLayout, a back arrow, a TextView, an add button, a RecyclerView list and an
 * empty-state panel. The constructor maps the view tree into a seven-slot array and passes slots
 * 4, 2, 6, 1, 5 and 3, in that order, to the SubredditsBlacklistFragmentBinding constructor. It
 * then tags the root and marks itself dirty. With nothing bound, executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.EmptyStatePanelView;

public class SubredditsFragmentBindingImpl extends SubredditsBlacklistFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // header is slot 1, back_arrow 2, textView 3, add_btn 4, list 5 and empty_state_panel 6;
        // slot 0 is the root. For example, the add_btn view is cast to ImageView and passed as the
        // first parent argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.add_btn, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.empty_state_panel, 6);
    }

    public SubredditsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SubredditsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // add_btn and back_arrow are both ImageViews, so their positions here decide which one
        // each parent parameter receives.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (EmptyStatePanelView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // The root's tag is cleared, and setRootTag then links this binding to the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduled after all views are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is used; a nonzero value means a rebind is pending.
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
            // Clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
