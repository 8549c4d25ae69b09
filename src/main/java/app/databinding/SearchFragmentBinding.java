/*
 * Holds the search screen's bar, result list, empty panel and bottom bar as public final fields,
 * which a generated subclass sets through the constructor. The static inflate builds the binding
 * from search_fragment with the default component, passing root and attachToRoot straight on.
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
import com.elrarix.ui.view.BottomNavView;
import com.elrarix.ui.view.EmptyStatePanelView;
import com.elrarix.ui.view.SearchBarView;

/**
 * View holder for search_fragment: the search bar, the result list, the empty panel and the bottom
 * bar.
 */
public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavView bottomNav;

  @NonNull
  public final EmptyStatePanelView emptyStatePanel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchBarView searchBar;

  /**
   * Parameters run in alphabetical order of field name. Each has a distinct type, so a swapped
   * argument fails to compile.
   */
  public SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavView bottomNav, EmptyStatePanelView emptyStatePanel, RecyclerView list,
      SearchBarView searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.emptyStatePanel = emptyStatePanel;
    this.list = list;
    this.searchBar = searchBar;
  }

  /**
   * Inflates search_fragment with the default binding component.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the subclass built for the layout; the generic call needs no cast.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
