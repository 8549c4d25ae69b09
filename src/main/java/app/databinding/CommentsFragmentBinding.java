/*
 * Declares typed handles for eight views of the comments layout, taken from the field names: a
 * header with a comment count and a close button, and a list wrapper holding a RecyclerView, a
 * progress bar and an error panel. Callers get an instance through inflate, which passes
 * R.layout.comments_fragment to the data binding runtime. The runtime builds the concrete
 * subclass, whose constructor finds each view and passes it to this constructor. Every field is
 * final and set once, so each one refers to a view of that single inflated tree for the life of
 * the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class CommentsFragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView commentsList;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout header;
    @androidx.annotation.NonNull
    public final android.widget.TextView headerCommentCount;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout listWrapper;
    @androidx.annotation.NonNull
    public final com.elrarix.ui.view.LoadingErrorPanel loadingErrorPanel;
    @androidx.annotation.NonNull
    public final com.elrarix.ui.view.ContentLoadingProgressBar loadingProgressBar;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the concrete
     * subclass passes 0. Each view argument is stored as given, so all of them must come from the
     * same inflated tree.
     */
    public CommentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , androidx.recyclerview.widget.RecyclerView commentsList
        , android.widget.LinearLayout rootLayout
        , android.widget.FrameLayout header
        , android.widget.TextView headerCommentCount
        , android.widget.FrameLayout listWrapper
        , com.elrarix.ui.view.LoadingErrorPanel loadingErrorPanel
        , com.elrarix.ui.view.ContentLoadingProgressBar loadingProgressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.commentsList = commentsList;
        this.rootLayout = rootLayout;
        this.header = header;
        this.headerCommentCount = headerCommentCount;
        this.listWrapper = listWrapper;
        this.loadingErrorPanel = loadingErrorPanel;
        this.loadingProgressBar = loadingProgressBar;
    }

    @androidx.annotation.NonNull
    public static CommentsFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding the runtime creates for it.
        // The cast holds because the runtime builds the matching subclass for this layout id. root
        // only supplies layout params and, when attachToRoot is true, becomes the parent the new
        // tree is added to.
        return (CommentsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
