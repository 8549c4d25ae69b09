/*
 * Abstract binding for a placeholder layout that exposes no views beyond the root, so the
 * constructor only forwards to ViewDataBinding. inflate builds the concrete binding from
 * R.layout.top_subreddit_horizontal_list_placeholder_view.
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

public abstract class TopSubredditHorizontalListPlaceholderViewBinding extends ViewDataBinding {
  public TopSubredditHorizontalListPlaceholderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count comes from the subclass, which passes 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TopSubredditHorizontalListPlaceholderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TopSubredditHorizontalListPlaceholderViewBinding>inflateInternal(inflater, R.layout.top_subreddit_horizontal_list_placeholder_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
