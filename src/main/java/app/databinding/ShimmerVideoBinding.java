package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrarix.R;

import app.listing.Listing;
import app.search.ui.list.ItemClickListener;
import app.search.ui.list.SubredditItemView;
import app.ui.clicks.PositionClickListener;

/**
 * Row binding with a shimmer placeholder, thumbnail and video flag. A click on the root layout
 * hands the item's listing to the item's listener; PositionListener receives those clicks.
 */
public class ShimmerVideoBinding extends TopSubredditHorizontalListItemViewBinding implements PositionClickListener.PositionListener {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ConstraintLayout rootLayout;
  @Nullable
  public final View.OnClickListener clickListener;
  public long mDirtyFlags = -1L;

  static {
    // Maps view ids to slots in the bindings array. Slot 0 is the root, so ids start at 1 and
    // mapBindings is sized 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumb, 1);
    sViewsWithIds.put(R.id.badge, 2);
    sViewsWithIds.put(R.id.image_placeholder, 3);
  }

  public ShimmerVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ShimmerVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Casts must follow the slot numbers above: 3 is the shimmer layout, 1 the thumb, 2 the badge.
    super(bindingComponent, root, 0, (ShimmerFrameLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag links the root view back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new PositionClickListener(this, 1);
    // Sets only bit 0x4, so the first executeBindings attaches the click listener once.
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable SubredditItemView item) {
    this.mItem = item;
    synchronized (this) {
      // Bit 0x2 marks the item as dirty. executeBindings acts only on 0x4, but onItemClick reads
      // this.mItem when the click happens, so a new item takes effect without rebinding.
      mDirtyFlags |= 2L;
    }
    // item
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock; bits set while binding runs are kept for the
    // next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      // listing
      Listing listing = (Listing) variable;
    } else if (1 == variableId) {
      // item
      setItem((SubredditItemView) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackView) {
    // localize variables for thread safety
    SubredditItemView item = this.mItem;
    // item != null
    boolean hasItem = item != null;

    // A null item, subreddit or listener makes the click do nothing.
    if (hasItem) {
      // item.subreddit
      Listing itemSubreddit = item.subreddit;

      if (itemSubreddit != null) {
        // item.listener
        ItemClickListener itemListener = item.listener;

        if (itemListener != null) {
          // the listener opens the listings screen of the clicked subreddit
          itemListener.onItemClick(itemSubreddit);
        }
      }
    }
  }
}
