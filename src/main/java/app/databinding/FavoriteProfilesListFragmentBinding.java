/*
 * Abstract binding for the favorite profiles list layout. It holds the two views the layout
 * exposes, an empty-state panel and a RecyclerView, as final fields that the constructor sets
 * once. inflate builds a concrete binding from that layout.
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

public abstract class FavoriteProfilesListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStatePanelView emptyStatePanel;

  @NonNull
  public final RecyclerView list;

  public FavoriteProfilesListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyStatePanelView emptyStatePanel, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStatePanel = emptyStatePanel;
    this.list = list;
  }

  @NonNull
  public static FavoriteProfilesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means bindings inflated here share whatever
    // DataBindingComponent was registered globally, which may be null.
    return ViewDataBinding.<FavoriteProfilesListFragmentBinding>inflateInternal(inflater, R.layout.favorite_profiles_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
