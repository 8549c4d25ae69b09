/*
 * Abstract binding that gives the empty-state panel typed access to its message TextView. inflate
 * goes through the binding library with the default component, and the library returns the
 * concrete implementation registered for the layout, so callers only see this type.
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
 * View holder for empty_state_panel_view, holding the message text.
 */
public abstract class EmptyStatePanelViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  public EmptyStatePanelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  /**
   * Inflates empty_state_panel_view with the default binding component.
   */
  @NonNull
  public static EmptyStatePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the panel is returned without being added to root.
    return ViewDataBinding.<EmptyStatePanelViewBinding>inflateInternal(inflater, R.layout.empty_state_panel_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
