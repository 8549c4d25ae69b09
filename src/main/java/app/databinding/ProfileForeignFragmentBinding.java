/*
 * Binding for a profile screen with a header bar and a list area. The header, a ConstraintLayout,
 * is exposed alongside a back arrow, the profile name, add-to-favorites and menu buttons, and a
 * FrameLayout that wraps the list content. inflate builds this layout through the data binding
 * library and returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class ProfileForeignFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addToFavoritesBtn;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FrameLayout listWrapper;

  @NonNull
  public final AppCompatImageView menuBtn;

  @NonNull
  public final TextView profileName;

  /**
   * Parameters run alphabetically by field name, not in layout order; a subclass must cast its
   * slots to match, e.g. addToFavoritesBtn comes first though its id maps to slot 4.
   */
  public ProfileForeignFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addToFavoritesBtn, ImageView backArrow,
      ConstraintLayout header, FrameLayout listWrapper, AppCompatImageView menuBtn,
      TextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.backArrow = backArrow;
    this.header = header;
    this.listWrapper = listWrapper;
    this.menuBtn = menuBtn;
    this.profileName = profileName;
  }

  @NonNull
  public static ProfileForeignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the view detached.
    return ViewDataBinding.<ProfileForeignFragmentBinding>inflateInternal(inflater, R.layout.profile_foreign_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
