/*
 * Exposes four views of a photo listing item as final fields set once by the generated subclass: a
 * background image, a thumbnail, an info panel view and the ConstraintLayout root. inflate hands
 * R.layout.listing_paged_list_photo_item_view to the data binding runtime, which creates that
 * subclass and finds the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class ListingPhotoItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView backgroundImage;
    /**
     * Typed as the app's own info panel view, so the layout must use that class for
     * R.id.info_panel or the subclass's cast fails.
     */
    @androidx.annotation.NonNull
    public final com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView infoPanel;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thumb;

    public ListingPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundImage
        , com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView infoPanel
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView thumb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.infoPanel = infoPanel;
        this.rootLayout = rootLayout;
        this.thumb = thumb;
    }

    @androidx.annotation.NonNull
    public static ListingPhotoItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (ListingPhotoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listing_paged_list_photo_item_view, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
