/*
 * Holds the name TextView of a subreddit selector row and inflates that row layout;
 * SubredditSelectorItemBindingImpl supplies the view it finds in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

/**
 * View holder for subreddit_selector_item_view, holding the subreddit's name.
 */
public abstract class SubredditSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subredditName;

  /**
   * Stores the view handed in by the subclass and passes the local field count to ViewDataBinding
   * unchanged.
   */
  public SubredditSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subredditName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subredditName = subredditName;
  }

  /**
   * Inflates one row with the default binding component.
   */
  @NonNull
  public static SubredditSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot as false when a RecyclerView will add the row itself; root then only
    // supplies layout parameters.
    return ViewDataBinding.<SubredditSelectorItemBinding>inflateInternal(inflater, R.layout.subreddit_selector_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
