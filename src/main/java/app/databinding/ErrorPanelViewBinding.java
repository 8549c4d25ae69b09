/*
 * Abstract binding for the error panel layout, holding final fields for the image, message and
 * retry button plus the one layout variable mViewModel. The concrete binding implements
 * setViewModel: it stores the panel, marks it changed and schedules a pass, and that pass gives
 * retryButton its click listener. inflate goes through the binding library, which returns the
 * concrete implementation registered for error_panel_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

import app.core.ui.widget.ErrorPanelView;

/**
 * View holder for error_panel_view: the image, the message and the retry button, plus the panel
 * itself as the view model the retry button calls.
 */
public abstract class ErrorPanelViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button retryButton;

  /**
   * The layout's viewModel variable. It is null until one is set through setViewModel.
   */
  @Bindable
  public ErrorPanelView mViewModel;

  /**
   * Takes the three views in the order the implementation reads them, from slots 1, 2 and 3.
   */
  public ErrorPanelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorImage, TextView message, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.message = message;
    this.retryButton = retryButton;
  }

  /**
   * Accepts null, which leaves the retry button without an action.
   */
  public abstract void setViewModel(@Nullable ErrorPanelView viewModel);

  /**
   * Inflates error_panel_view with the default binding component.
   */
  @NonNull
  public static ErrorPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the panel is returned without being added to root.
    return ViewDataBinding.<ErrorPanelViewBinding>inflateInternal(inflater, R.layout.error_panel_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
