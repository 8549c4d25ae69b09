/*
 * Concrete photo item binding. mapBindings fills a four-slot array from the inflated tree, with
 * the root in slot 0 and the three ids in sViewsWithIds in slots 1 to 3. The private constructor
 * passes these to the parent. With no variables or observed fields, the only state is one dirty
 * bit, which invalidateAll sets during construction and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.elrarix.R;

public class ListingPhotoItemBindingImpl extends ListingPhotoItemBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.thumb, 2);
        sViewsWithIds.put(R.id.info_panel, 3);
    }

    public ListingPhotoItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ListingPhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backgroundImage is slot 1, infoPanel slot 3, rootLayout slot 0 and thumb slot 2,
        // matching sViewsWithIds. The two ImageView slots would still compile if swapped, so their
        // indices must stay paired with the right ids.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the root's plain tag once mapping is done; setRootTag then ties this binding to
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as set while storing nothing.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
