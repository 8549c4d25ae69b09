/*
 * Gives typed access to the views of one comment row. The concrete binding fills these fields
 * once, and the code that renders a comment then reads them. inflate creates the row through the
 * binding library with the default component, and the library returns the implementation
 * registered for comments_list_item, which maps the view ids onto these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;
import com.elrarix.ui.view.AvatarView;

/**
 * View holder for comments_list_item: the author's avatar and name, the date, the likes, the text
 * and the container that takes the depth indent.
 */
public abstract class CommentsListItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView authorAvatarView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentLikes;

  @NonNull
  public final TextView commentText;

  /**
   * The four TextViews share a type, so a swapped argument compiles and binds the wrong view.
   */
  public CommentsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView authorAvatarView, TextView authorName, LinearLayout commentContainer,
      TextView commentDate, TextView commentLikes, TextView commentText) {
    // _localFieldCount is the number of observable fields the binding tracks, and the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatarView = authorAvatarView;
    this.authorName = authorName;
    this.commentContainer = commentContainer;
    this.commentDate = commentDate;
    this.commentLikes = commentLikes;
    this.commentText = commentText;
  }

  /**
   * Inflates one comment row with the default binding component.
   */
  @NonNull
  public static CommentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false gives the row root's layout params without adding it,
    // which is how list rows are inflated.
    return ViewDataBinding.<CommentsListItemBinding>inflateInternal(inflater, R.layout.comments_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
