/*
 * Holds the views of a horizontal subreddit list item (a shimmer frame layout, an icon and a
 * badge) plus a bindable SubredditItemView item. The constructor stores the views. setItem is left
 * abstract, so a subclass decides how a new item reaches the views. inflate builds the binding
 * from the top_subreddit_horizontal_list_item_view layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

import app.search.ui.list.SubredditItemView;

public abstract class TopSubredditHorizontalListItemViewBinding extends ViewDataBinding {
    @Bindable
    public SubredditItemView mItem;
    @NonNull
    public final android.widget.ImageView badge;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    /**
     * The parameter order shimmerLayout, icon, badge differs from the field order. icon and badge
     * are both ImageViews, so swapping them compiles but wires the wrong view.
     */
    public TopSubredditHorizontalListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , android.widget.ImageView icon
        , android.widget.ImageView badge
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.icon = icon;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * item may be null.
     */
    public abstract void setItem(@Nullable SubredditItemView item);

    /**
     * Inflates with the default binding component and casts the result to this type. root may be
     * null.
     */
    @NonNull
    public static TopSubredditHorizontalListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (TopSubredditHorizontalListItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_subreddit_horizontal_list_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
