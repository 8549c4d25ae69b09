/*
 * Builds the info panel binding by walking the inflated tree once. mapBindings places the root in
 * slot 0 and each id from sViewsWithIds in its listed slot, and the private constructor casts the
 * sixteen slots to the parent's field types. The binding holds no variables or observed fields, so
 * its only state is mDirtyFlags: invalidateAll sets bit 0 and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrarix.R;

public class ListingItemInfoBindingImpl extends ListingItemInfoBinding  {

    /**
     * Fifteen ids in slots 1 to 15. The order here fixes which array index each view lands in.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favorite_icon_for_animation, 1);
        sViewsWithIds.put(R.id.materialCardView, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.favorite_btn, 5);
        sViewsWithIds.put(R.id.favorite_btn_ic, 6);
        sViewsWithIds.put(R.id.score, 7);
        sViewsWithIds.put(R.id.comments_btn, 8);
        sViewsWithIds.put(R.id.comments_btn_ic, 9);
        sViewsWithIds.put(R.id.comments_counter, 10);
        sViewsWithIds.put(R.id.share_btn, 11);
        sViewsWithIds.put(R.id.share_btn_ic, 12);
        sViewsWithIds.put(R.id.download_btn, 13);
        sViewsWithIds.put(R.id.download_btn_ic, 14);
        sViewsWithIds.put(R.id.buffering_progress_bar, 15);
    }

    public ListingItemInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 16 is slot 0 for the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ListingItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: R.id.buffering_progress_bar is listed at 15, so bindings[15] becomes
        // bufferingProgressBar, and R.id.title at 3 becomes title. If an index in sViewsWithIds
        // changes, it must be changed here too, or a cast fails or the wrong view is stored.
        super(bindingComponent, root, 0
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[15]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's plain tag after mapping; setRootTag then records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit so the scheduled rebind runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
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
        // Returns false because there are no observed fields whose change would need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views here; resetting the flags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
