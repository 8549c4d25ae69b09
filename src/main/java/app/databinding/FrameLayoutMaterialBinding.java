/*
 * Holds a typed reference to one container view. Unlike the other bindings here it has no static
 * inflate, so instances come only from a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elrarix.ui.view.FrameLayoutMaterial;

public abstract class FrameLayoutMaterialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayoutMaterial container;

  public FrameLayoutMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayoutMaterial container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
