/*
 * Exposes the single view pager of the listings screen as a public final field. A static inflate
 * builds the binding by passing the layout id, root and attach flag to the library with the
 * default component.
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
import com.elrarix.ui.view.ViewPagerExt;

/**
 * View holder for listings_fragment, holding its view pager.
 */
public abstract class ListingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerExt viewPager;

  public ListingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPagerExt viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * Inflates listings_fragment with the default binding component.
   */
  @NonNull
  public static ListingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The type argument gives the return type, so no cast is needed.
    return ViewDataBinding.<ListingsFragmentBinding>inflateInternal(inflater, R.layout.listings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
