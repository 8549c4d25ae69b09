/*
 * Concrete binding for the comment row layout. A static table gives each view id a slot, and the
 * public constructor has the library fill a seven-slot array from the inflated tree. The private
 * constructor then passes the typed views to the base class and marks the binding dirty. The
 * layout declares no variables, so setVariable stores nothing, field changes never ask for a
 * rebind and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

/**
 * Binds a comment row: the container that takes the depth indent, the avatar and the four texts.
 */
public class CommentsListItemBindingImpl extends CommentsListItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Starts with all bits set, so the binding reads as pending until the first executeBindings;
     * invalidateAll sets only bit 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_container, 1);
        sViewsWithIds.put(R.id.author_avatar_view, 2);
        sViewsWithIds.put(R.id.author_name, 3);
        sViewsWithIds.put(R.id.comment_date, 4);
        sViewsWithIds.put(R.id.comment_likes, 5);
        sViewsWithIds.put(R.id.comment_text, 6);
    }

    public CommentsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CommentsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (com.elrarix.ui.view.AvatarView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's plain tag and then calling setRootTag leaves the root tied to this
        // binding, so the library can find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which here only clears the flags.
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
            // Reads the flags under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set, even though the layout has no variables and nothing is stored.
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
