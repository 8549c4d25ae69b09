/*
 * Concrete binding for the favorite-subreddit list screen. The public constructor maps the root
 * FrameLayout and two id-tagged views into a three-slot array; the private one casts them into the
 * parent fields, tags the root with this binding and marks it dirty. Since nothing is bound from
 * variables, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

public class FavoriteSubredditsListFragmentBindingImpl extends FavoriteSubredditsListFragmentBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 1);
    sViewsWithIds.put(R.id.empty_state_panel, 2);
  }

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public FavoriteSubredditsListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FavoriteSubredditsListFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 holds the empty-state panel and slot 1 the list, reversed from sViewsWithIds order to
    // match the parent's parameters.
    super(bindingComponent, root, 0, (com.elrarix.ui.view.EmptyStatePanelView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so the rebind it requests sees every field already set.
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
