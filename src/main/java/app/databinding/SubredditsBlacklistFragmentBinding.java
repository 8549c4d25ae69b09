/*
 * Holds the six views of the blacklist screen layout as public final fields and inflates that
 * layout. A subclass supplies the views it finds by id, passing them in the constructor's
 * parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.EmptyStatePanelView;

/**
 * View holder for subreddits_blacklist_fragment: the header with its back and add buttons and
 * title, the list and the empty panel.
 */
public abstract class SubredditsBlacklistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EmptyStatePanelView emptyStatePanel;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textView;

  /**
   * The views arrive in alphabetical order of the field names, not in layout order. addButton and
   * backButton are both ImageViews, so a subclass that swaps them still compiles but binds the
   * wrong button, with no error.
   */
  public SubredditsBlacklistFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addButton, ImageView backButton,
      EmptyStatePanelView emptyStatePanel, ConstraintLayout header, RecyclerView list,
      TextView textView) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.backButton = backButton;
    this.emptyStatePanel = emptyStatePanel;
    this.header = header;
    this.list = list;
    this.textView = textView;
  }

  /**
   * Inflates subreddits_blacklist_fragment with the default binding component.
   */
  @NonNull
  public static SubredditsBlacklistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout resource decides which binding subclass inflateInternal creates. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<SubredditsBlacklistFragmentBinding>inflateInternal(inflater, R.layout.subreddits_blacklist_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
