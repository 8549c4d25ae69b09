/*
 * Concrete binding for the subreddit row. A six-slot array gathers the root LinearLayout and five
 * id-tagged views; the private constructor casts them into the parent's fields, clears the root's
 * plain tag, registers this binding on the root and schedules a rebind. With nothing to bind,
 * executeBindings just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrarix.R;

public class TopSubredditListItemViewBindingImpl extends TopSubredditListItemViewBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subreddit_wrapper, 1);
    sViewsWithIds.put(R.id.subreddit_name, 2);
    sViewsWithIds.put(R.id.add_to_favorites_btn, 3);
    sViewsWithIds.put(R.id.horizontal_list, 4);
    sViewsWithIds.put(R.id.empty_list_msg, 5);
  }

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public TopSubredditListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private TopSubredditListItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3, 5, 4, 2, 1 feed the parent's alphabetical parameters: favorites button, empty
    // message, list, name, wrapper.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3], (android.widget.TextView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so the fields are set before a rebind is requested.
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
      // True from construction until executeBindings resets the flag to 0.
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
    // No observed fields exist, so changes are never reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
