/*
 * Concrete onboarding binding. It maps the inflated tree into sixteen slots, with slot 0 the root
 * ConstraintLayout and slots 1 to 15 the id-mapped views, then passes them to the parent
 * constructor, each cast by slot. The layout has no variables, so the dirty flag only records a
 * pending pass, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public class OnboardingViewBindingImpl extends OnboardingViewBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ConstraintLayout rootLayout;
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot, and the private constructor's casts read these numbers, so
    // changing one here means changing the matching cast.
    sViewsWithIds.put(R.id.info_text, 1);
    sViewsWithIds.put(R.id.arrow_to_left, 2);
    sViewsWithIds.put(R.id.arrow_to_right, 3);
    sViewsWithIds.put(R.id.arrow_to_up, 4);
    sViewsWithIds.put(R.id.hand, 5);
    sViewsWithIds.put(R.id.flip_to_left, 6);
    sViewsWithIds.put(R.id.flip_to_right, 7);
    sViewsWithIds.put(R.id.flip_to_up, 8);
    sViewsWithIds.put(R.id.disabled_tap_area, 9);
    sViewsWithIds.put(R.id.skip_btn, 10);
    sViewsWithIds.put(R.id.next_btn, 11);
    sViewsWithIds.put(R.id.linearLayout, 12);
    sViewsWithIds.put(R.id.indecator_1, 13);
    sViewsWithIds.put(R.id.indecator_2, 14);
    sViewsWithIds.put(R.id.indecator_3, 15);
  }

  public OnboardingViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the array length, one more than the highest slot number 15, since slot 0 holds the
    // root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private OnboardingViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, the hand image
    // is slot 5 but is passed eighth, and skip (slot 10) is passed after next (slot 11).
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[9], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[5], (View) bindings[13], (View) bindings[14], (View) bindings[15], (TextView) bindings[1], (LinearLayout) bindings[12], (AppCompatButton) bindings[11], (AppCompatButton) bindings[10]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Setting flag 0x1 and scheduling a rebind makes hasPendingBindings report true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
