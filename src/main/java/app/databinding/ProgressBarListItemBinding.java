/*
 * Binding for a list row that shows a title, a progress bar and an action button inside a wrapper
 * layout. inflate creates the row through the data binding library and returns the typed binding
 * with these four views set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class ProgressBarListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * The parameter order title, wrapper, progress bar, button differs from the field declaration
   * order, so a subclass must pass views in this order.
   */
  public ProgressBarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout wrapper, ProgressBar progressBar, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.wrapper = wrapper;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
  }

  @NonNull
  public static ProgressBarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProgressBarListItemBinding>inflateInternal(inflater, R.layout.progress_bar_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
