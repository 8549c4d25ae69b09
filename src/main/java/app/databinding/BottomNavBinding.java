/*
 * Abstract data binding for the bottom navigation layout, which exposes the bar as a typed field.
 * inflate goes through the binding library, which returns the concrete implementation registered
 * for the layout. DividerBottomNavBindingImpl is one such implementation: it finds the bar by id
 * and passes it to this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View holder for bottom_nav_view: the bottom navigation bar under a divider.
 */
public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  public BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
  }

  /**
   * Inflates bottom_nav_view with the default binding component.
   */
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root, and false only
    // uses root for layout params.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.bottom_nav_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
