/*
 * Binding for a subreddit row that combines a name, an add-to-favorites button, a horizontal
 * RecyclerView and a message text for an empty list, grouped in a LinearLayout wrapper. inflate
 * builds the row through the data binding library with the default component and returns the
 * concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;

public abstract class TopSubredditListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addToFavoritesBtn;

  @NonNull
  public final TextView emptyListMsg;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final TextView subredditName;

  @NonNull
  public final LinearLayout subredditWrapper;

  /**
   * Views arrive in alphabetical field order, so the wrapper, though first in the subclass's id
   * mapping, is the last parameter.
   */
  public TopSubredditListItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addToFavoritesBtn, TextView emptyListMsg,
      RecyclerView horizontalList, TextView subredditName, LinearLayout subredditWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.emptyListMsg = emptyListMsg;
    this.horizontalList = horizontalList;
    this.subredditName = subredditName;
    this.subredditWrapper = subredditWrapper;
  }

  @NonNull
  public static TopSubredditListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<TopSubredditListItemViewBinding>inflateInternal(inflater, R.layout.top_subreddit_list_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
