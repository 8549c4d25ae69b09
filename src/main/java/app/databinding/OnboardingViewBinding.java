/*
 * Abstract binding for the onboarding layout, exposing fifteen views as final non-null fields.
 * These are the arrow, flip and hand images, a FrameLayout, three indicator views, the info text,
 * a LinearLayout, and the skip and next buttons. The constructor only stores what the concrete
 * subclass hands it, in parameter order. inflate creates the concrete binding from
 * R.layout.onboarding_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class OnboardingViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowToLeft;

  @NonNull
  public final ImageView arrowToRight;

  @NonNull
  public final ImageView arrowToUp;

  @NonNull
  public final FrameLayout disabledTapArea;

  @NonNull
  public final ImageView flipToLeft;

  @NonNull
  public final ImageView flipToRight;

  @NonNull
  public final ImageView flipToUp;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton skipButton;

  /**
   * Parameter order is fixed by the subclass call, which casts each array slot by position.
   * Swapping two parameters of the same type, such as two of the ImageView arrows, would still
   * compile but bind the wrong view.
   */
  public OnboardingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowToLeft, ImageView arrowToRight, ImageView arrowToUp,
      FrameLayout disabledTapArea, ImageView flipToLeft, ImageView flipToRight,
      ImageView flipToUp, ImageView hand, View indicator1, View indicator2, View indicator3,
      TextView infoText, LinearLayout linearLayout, AppCompatButton nextButton,
      AppCompatButton skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowToLeft = arrowToLeft;
    this.arrowToRight = arrowToRight;
    this.arrowToUp = arrowToUp;
    this.disabledTapArea = disabledTapArea;
    this.flipToLeft = flipToLeft;
    this.flipToRight = flipToRight;
    this.flipToUp = flipToUp;
    this.hand = hand;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.infoText = infoText;
    this.linearLayout = linearLayout;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static OnboardingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Either way, root, when given,
    // supplies the layout parameters.
    return ViewDataBinding.<OnboardingViewBinding>inflateInternal(inflater, R.layout.onboarding_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
