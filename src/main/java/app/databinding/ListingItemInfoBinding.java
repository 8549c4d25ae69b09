/*
 * Exposes the sixteen views of a listing item's info panel as final fields. They are title and
 * description text, a score, favorite, comments, share and download buttons each paired with an
 * icon, a comments counter, an extra favorite icon, a buffering progress bar, a card and the
 * ConstraintLayout root. inflate passes R.layout.listing_paged_list_item_info_view to the data
 * binding runtime, which builds the generated subclass. That subclass finds every view and hands
 * it to this constructor in a fixed order, so each field refers to one view of one inflated tree
 * for the whole life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class ListingItemInfoBinding extends ViewDataBinding {

    /**
     * A third-party progress bar type. The subclass casts slot 15 to it, so the layout must
     * declare this exact class for that id.
     */
    @androidx.annotation.NonNull
    public final me.zhanghai.android.materialprogressbar.MaterialProgressBar bufferingProgressBar;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout commentsButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView commentsButtonIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView commentsCounter;
    @androidx.annotation.NonNull
    public final android.widget.TextView description;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout downloadButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView downloadButtonIcon;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout favoriteButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView favoriteButtonIcon;
    /**
     * A second ImageView beside favoriteButtonIcon, with its own id,
     * R.id.favorite_icon_for_animation.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView favoriteIconForAnimation;
    /**
     * Filled from slot 0 of the mapped views, which is the root of the inflated tree.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView materialCardView;
    @androidx.annotation.NonNull
    public final android.widget.TextView score;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout shareButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView shareButtonIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    /**
     * The sixteen view arguments are stored unchanged. Their order must match the order the
     * subclass supplies them, because several share a type: description, score and title are all
     * TextViews, so a swap would still compile.
     */
    public ListingItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.zhanghai.android.materialprogressbar.MaterialProgressBar bufferingProgressBar
        , android.widget.FrameLayout commentsButton
        , android.widget.ImageView commentsButtonIcon
        , android.widget.TextView commentsCounter
        , android.widget.TextView description
        , android.widget.FrameLayout downloadButton
        , android.widget.ImageView downloadButtonIcon
        , android.widget.FrameLayout favoriteButton
        , android.widget.ImageView favoriteButtonIcon
        , android.widget.ImageView favoriteIconForAnimation
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.card.MaterialCardView materialCardView
        , android.widget.TextView score
        , android.widget.FrameLayout shareButton
        , android.widget.ImageView shareButtonIcon
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bufferingProgressBar = bufferingProgressBar;
        this.commentsButton = commentsButton;
        this.commentsButtonIcon = commentsButtonIcon;
        this.commentsCounter = commentsCounter;
        this.description = description;
        this.downloadButton = downloadButton;
        this.downloadButtonIcon = downloadButtonIcon;
        this.favoriteButton = favoriteButton;
        this.favoriteButtonIcon = favoriteButtonIcon;
        this.favoriteIconForAnimation = favoriteIconForAnimation;
        this.rootLayout = rootLayout;
        this.materialCardView = materialCardView;
        this.score = score;
        this.shareButton = shareButton;
        this.shareButtonIcon = shareButtonIcon;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static ListingItemInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The cast is valid because the runtime maps this layout id to the generated subclass.
        // root supplies layout params and, when attachToRoot is true, is the parent the new tree
        // joins.
        return (ListingItemInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listing_paged_list_item_info_view, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
