/*
 * Holds typed references to the avatar layout's image, its card container and a text label, filled
 * once by the constructor. The static inflate builds the layout through the data binding library
 * with the default binding component and returns the matching binding subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class AvatarViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final TextView label;

  /**
   * Parameters are assigned in the order avatar, card, label; a subclass must pass its views in
   * that order.
   */
  public AvatarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, CardView avatarCard, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarCard = avatarCard;
    this.label = label;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AvatarViewBinding>inflateInternal(inflater, R.layout.avatar_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
