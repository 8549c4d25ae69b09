/*
 * Binding for a favorite-subreddit list row, with a final reference to its name text view. inflate
 * creates the row layout through the data binding library, using the default binding component,
 * and returns the typed binding.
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

public abstract class FavoriteSubredditsListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  public FavoriteSubredditsListItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; there is no setter to swap the view later.
    this.name = name;
  }

  @NonNull
  public static FavoriteSubredditsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FavoriteSubredditsListItemViewBinding>inflateInternal(inflater, R.layout.favorite_subreddits_list_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
