/*
 * Holds the one FrameLayout of the home layout that a child fragment goes into. A static inflate
 * builds the binding through the data binding library's internal inflate, using the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

/**
 * View holder for home_fragment, holding the container that hosts the child fragment.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Inflates home_fragment with the default binding component.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through. The generic type argument fixes the return
    // type, so no cast is written here.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
