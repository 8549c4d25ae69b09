/*
 * Binding for the main profile screen, exposing a tab strip, a ViewPager2 pager, a settings button
 * and a bottom navigation view. inflate builds the layout via the data binding library with the
 * default component and returns the concrete binding whose constructor sets these four final
 * fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elrarix.R;
import com.elrarix.ui.view.BottomNavView;
import com.google.android.material.tabs.TabLayout;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavView bottomNav;

  @NonNull
  public final ImageView settingsBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views arrive in alphabetical field order (bottom nav, settings, tabs, pager), which subclasses
   * must match.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavView bottomNav, ImageView settingsBtn, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.settingsBtn = settingsBtn;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, adding the view to root is left to the caller.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
