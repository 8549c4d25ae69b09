/*
 * Concrete binding for the ad banner layout. It collects the root and three id-tagged views into
 * an array, passes the views to the parent constructor, and tracks pending work with one dirty
 * bit. With no variables or observed fields, a rebind only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

public class AdMobBannerViewBindingImpl extends AdMobBannerViewBinding {

  /**
   * Maps view ids to array slots; slot 0 holds the root, so ids start at 1.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_wrapper, 1);
    sViewsWithIds.put(R.id.loading_progress_bar, 2);
    sViewsWithIds.put(R.id.ic_error, 3);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts as -1L; the constructor's invalidateAll narrows it to 0x1, and executeBindings clears
   * it, so hasPendingBindings is true until the first bind runs.
   */
  public long mDirtyFlags = -1L;

  public AdMobBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AdMobBannerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot numbers in sViewsWithIds.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[3], (com.elrarix.ui.view.ContentLoadingProgressBar) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
