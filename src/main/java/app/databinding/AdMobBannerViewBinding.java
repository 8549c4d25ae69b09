/*
 * Holds typed references to the three views of the ad banner layout: the ad frame, an error icon
 * and a loading bar. The static inflate creates the view hierarchy through the data binding
 * library and returns a concrete subclass whose constructor fills these final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;
import com.elrarix.ui.view.ContentLoadingProgressBar;

public abstract class AdMobBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adWrapper;

  @NonNull
  public final ImageView icError;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  public AdMobBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adWrapper, ImageView icError, ContentLoadingProgressBar loadingProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adWrapper = adWrapper;
    this.icError = icError;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public static AdMobBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<AdMobBannerViewBinding>inflateInternal(inflater, R.layout.ad_mob_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
