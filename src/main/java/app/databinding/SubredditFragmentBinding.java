/*
 * Gives typed access to six views of the subreddit screen layout: a header ConstraintLayout, a
 * back arrow, a subredditName TextView, two AppCompatImageView buttons and a FrameLayout list
 * wrapper. The fields are final and set once by the generated subclass, which inflate gets from
 * the data binding runtime for R.layout.subreddit_fragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class SubredditFragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView addToFavoritesButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backArrow;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout listWrapper;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView menuButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView subredditName;

    /**
     * addToFavoritesButton and menuButton share a type, so the caller must pass them in this
     * order. A swap would compile and leave each field on the other view.
     */
    public SubredditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView addToFavoritesButton
        , android.widget.ImageView backArrow
        , androidx.constraintlayout.widget.ConstraintLayout header
        , android.widget.FrameLayout listWrapper
        , androidx.appcompat.widget.AppCompatImageView menuButton
        , android.widget.TextView subredditName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToFavoritesButton = addToFavoritesButton;
        this.backArrow = backArrow;
        this.header = header;
        this.listWrapper = listWrapper;
        this.menuButton = menuButton;
        this.subredditName = subredditName;
    }

    @androidx.annotation.NonNull
    public static SubredditFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds because the runtime builds this class's subclass for the layout id. root
        // supplies layout params and, when attachToRoot is true, is the parent the tree joins.
        return (SubredditFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.subreddit_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
