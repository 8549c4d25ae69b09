/*
 * Holds the subreddit picker's back arrow, search view, list and its loading, error and empty
 * panels as public final fields for a fragment to use. A generated subclass passes the views to
 * the constructor, which calls the base constructor and then stores each one. The static inflate
 * builds the binding from subreddit_selector_fragment with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.ContentLoadingProgressBar;
import com.elrarix.ui.view.EmptyStatePanelView;
import com.elrarix.ui.view.LoadingErrorPanel;
import com.elrarix.ui.view.SearchBarView;

/**
 * View holder for subreddit_selector_fragment: the back arrow, the search view, the list and its
 * loading, error and empty panels.
 */
public abstract class SubredditSelectorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final EmptyStatePanelView emptyStatePanel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingErrorPanel loadingErrorPanel;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  /**
   * Uses the custom SearchBarView type, the same type as the search screen's searchBar field.
   */
  @NonNull
  public final SearchBarView searchView;

  /**
   * Parameters run in alphabetical order of field name. Each view type appears once, so a swapped
   * argument fails to compile.
   */
  public SubredditSelectorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backArrow, EmptyStatePanelView emptyStatePanel,
      RecyclerView list, LoadingErrorPanel loadingErrorPanel,
      ContentLoadingProgressBar loadingProgressBar, SearchBarView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.emptyStatePanel = emptyStatePanel;
    this.list = list;
    this.loadingErrorPanel = loadingErrorPanel;
    this.loadingProgressBar = loadingProgressBar;
    this.searchView = searchView;
  }

  /**
   * Inflates subreddit_selector_fragment with the default binding component.
   */
  @NonNull
  public static SubredditSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when the caller attaches the view itself.
    return ViewDataBinding.<SubredditSelectorFragmentBinding>inflateInternal(inflater, R.layout.subreddit_selector_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
