/*
 * Binding for a list screen of favorite subreddits, exposing a RecyclerView and an empty-state
 * panel that share the layout. inflate builds that layout through the data binding library and
 * returns the concrete binding with both fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.EmptyStatePanelView;

public abstract class FavoriteSubredditsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStatePanelView emptyStatePanel;

  @NonNull
  public final RecyclerView list;

  /**
   * The empty-state panel comes before the list in this parameter order, unlike in the subclass's
   * id mapping.
   */
  public FavoriteSubredditsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStatePanelView emptyStatePanel, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStatePanel = emptyStatePanel;
    this.list = list;
  }

  @NonNull
  public static FavoriteSubredditsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FavoriteSubredditsListFragmentBinding>inflateInternal(inflater, R.layout.favorite_subreddits_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
