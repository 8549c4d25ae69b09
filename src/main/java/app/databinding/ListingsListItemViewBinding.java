/*
 * Holds the two ImageViews of the listing item layout, thumb and videoFlag, as non-null fields set
 * once by the constructor. inflate creates the binding from the listings_list_listing_item_view
 * layout through the data-binding library, using its default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class ListingsListItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView thumb;
    @NonNull
    public final android.widget.ImageView videoFlag;

    /**
     * A subclass passes thumb first and videoFlag second. Both are ImageViews, so swapping them
     * compiles but binds the wrong views.
     */
    public ListingsListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView thumb
        , android.widget.ImageView videoFlag
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumb = thumb;
        this.videoFlag = videoFlag;
    }

    /**
     * root may be null. The inflated result is cast to this type.
     */
    @NonNull
    public static ListingsListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ListingsListItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listings_list_listing_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
