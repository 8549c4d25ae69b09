/*
 * Holds seven views of a video listing item as final fields: a thumbnail, play and menu buttons,
 * an overlay frame, an info panel, and two ConstraintLayouts, videoContainer and contentLayout.
 * inflate passes R.layout.listing_paged_list_video_item_view to the data binding runtime, which
 * returns the subclass it builds for that layout with every field filled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class ListingVideoItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView thumbnail;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout videoContainer;
    /**
     * Uses the app's own info panel view type, the same type the photo item layout holds.
     */
    @androidx.annotation.NonNull
    public final com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView infoPanel;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView playButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView menuButton;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout overlayFrame;

    /**
     * The seven views are stored unchanged. thumbnail, playButton and menuButton share a type, so
     * their order must match the caller's, or the wrong view lands in each field without any
     * compile error.
     */
    public ListingVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView thumbnail
        , androidx.constraintlayout.widget.ConstraintLayout videoContainer
        , com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView infoPanel
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView playButton
        , android.widget.ImageView menuButton
        , android.widget.FrameLayout overlayFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.videoContainer = videoContainer;
        this.infoPanel = infoPanel;
        this.contentLayout = contentLayout;
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.overlayFrame = overlayFrame;
    }

    @androidx.annotation.NonNull
    public static ListingVideoItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The cast relies on the runtime building this class's subclass for the layout id. root
        // supplies layout params and, when attachToRoot is true, becomes the parent.
        return (ListingVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listing_paged_list_video_item_view, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
