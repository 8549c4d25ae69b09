/*
 * Recycler adapter for a paged list of profiles with ad entries mixed in. Items carrying a key are
 * treated as ads: they span the full width and their key is passed to the ad container when bound.
 * Other items bind their Profile into a ProfileItemView wired to the click listener. Each new list
 * scrolls the attached RecyclerView back to the top once its changes settle.
 */
package app.profile.foreign.list;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;

import ads.AdsHolder;
import ads.view.AdContainer;
import ads.view.AdViewHolder;
import app.diff.CompositeDiffCallback;
import app.diff.item.DiffItem;
import app.common.util.DisplayUtils;
import app.profile.Profile;
import app.profile.diff.ProfileDiffCallback;
import app.ui.base.BaseListAdapter;
import app.core.ui.widget.ErrorStateView;
import ui.list.preload.AdapterChangeObserver;

import java.util.concurrent.TimeUnit;

public class ForeignProfilesAdapter extends BaseListAdapter<DiffItem<Profile>> {

  public final ProfileClickListener clickListener;
  public final AdsHolder adManager;
  public AdapterChangeObserver changeObserver = new AdapterChangeObserver();
  /**
   * Set when attached; stays null until then, which submitList checks before scrolling.
   */
  public RecyclerView recyclerView;

  public ForeignProfilesAdapter(
    @NonNull ProfileClickListener clickListener, @NonNull AdsHolder adManager) {
    super(new CompositeDiffCallback<>(new ProfileDiffCallback()));
    this.clickListener = clickListener;
    this.adManager = adManager;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    if (holder instanceof ProfileViewHolder) {
      ProfileItemView view = (ProfileItemView) holder.itemView;
      // Clearing the profile stops a recycled view from reporting clicks for its old item, since
      // ProfileItemView only forwards clicks while profile is set.
      view.profile = null;
    }
    if (holder instanceof AdViewHolder) {
      ((AdContainer) ((AdViewHolder) holder).itemView).removeAd();
    }
  }

  @Override
  public void submitList(@Nullable PagedList<DiffItem<Profile>> pagedList) {
    // Subscribing before super.submitList lets the observer see the changes this submission
    // triggers; on completion the list is scrolled to the top, and errors are only logged.
    changeObserver.observeAdapter(this)
      .subscribe(
        () -> {
          if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
          }
        },
        th -> Log.e("FProfilesListAdapter", th.toString(), th));
    super.submitList(pagedList);
    // Changes are debounced over 2000 ms, so the scroll waits for a pause in updates rather than
    // firing on each diff batch.
    changeObserver.debounceChanges(2000L, TimeUnit.MILLISECONDS);
  }

  @Override
  public boolean isFullSpanItem(int position) {
    DiffItem<Profile> item = getItem(position);
    // A null item (none loaded at that position) is not full span.
    return item != null && item.hasKey();
  }

  @Override
  public void setupErrorView(ErrorStateView errorView) {
    errorView.setBtnText(R.string.favorites_profiles_list_try_again);
    errorView.setErrorMsg(R.string.favorites_profiles_list_cant_load_list);
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case 1:
        ProfileItemView profileView = new ProfileItemView(parent.getContext());
        profileView.clickListener = clickListener;
        return new ProfileViewHolder(profileView);
      case 2:
        AdContainer adContainer = new AdContainer(parent.getContext(), adManager);
        // 8 dp is converted to pixels for the device's density before being used as the ad margin.
        int padding = (int) DisplayUtils.dpToPx(parent.getContext(), 8.0f);
        adContainer.setMargin(4, padding);
        return new AdViewHolder(adContainer);
      default:
        // Only view types 1 (profile) and 2 (ad) are handled.
        throw new IllegalArgumentException("View type is not allowed: " + viewType);
    }
  }

  @Override
  public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    DiffItem<Profile> diffItem = getItem(pos);
    if (holder instanceof ProfileViewHolder) {
      // getItem can return null, and then the holder is left unbound.
      if (diffItem != null && diffItem.item != null) {
        ProfileItemView view = (ProfileItemView) holder.itemView;
        view.bind(diffItem.item);
      }
    }

    if (holder instanceof AdViewHolder) {
      if (diffItem != null && diffItem.key != null) {
        ((AdContainer) ((AdViewHolder) holder).itemView).loadAd(diffItem.key, pos);
      }
    }
  }

  public class ProfileViewHolder extends RecyclerView.ViewHolder {

    public ProfileViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

}
