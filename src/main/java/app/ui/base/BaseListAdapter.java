/*
 * Paged list adapter that appends one extra row after the items to show the load state: a spinner
 * while loading, or an error panel with a retry button on error. Subclasses supply item rows
 * through createItemViewHolder and bindItemViewHolder, and word the error row through
 * setupErrorView. setNetworkState is the entry point for state changes and sends the matching
 * insert, remove or change notice so the list animates the extra row.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.LoadState;

import com.elrarix.R;

import app.core.ui.widget.ErrorStateView;

public abstract class BaseListAdapter<ItemType> extends PagedListAdapter<ItemType, RecyclerView.ViewHolder> {
  /**
   * {@link #getItemViewType(int)} value for the network state row
   */
  private static final int NETWORK_STATE_VIEW_TYPE = 0;

  /**
   * Null until the first setNetworkState call; while it is null there is no extra row.
   */
  public LoadState networkState;

  public BaseListAdapter(@NonNull DiffUtil.ItemCallback<ItemType> diffCallback) {
    super(diffCallback);
  }

  public void setNetworkState(LoadState networkState) {
    LoadState previousState = this.networkState;
    boolean hadExtraRow = hasExtraRow();
    this.networkState = networkState;
    boolean hasExtraRow = hasExtraRow();
    if (hadExtraRow != hasExtraRow) {
      if (hadExtraRow) {
        // getItemCount already excludes the row here, so it equals the row's old index: with 10
        // items, the row at 10 is removed.
        notifyItemRemoved(getItemCount());
      } else {
        // The row is now counted, so it sits at the last index, which is 10 for 10 items.
        notifyItemInserted(getItemCount() - 1);
      }
    } else if (hasExtraRow && previousState != networkState) {
      // States are compared by reference, so only a different state object refreshes the row.
      notifyItemChanged(getItemCount() - 1);
    }
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + (hasExtraRow() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (hasExtraRow() && position == getItemCount() - 1) {
      return NETWORK_STATE_VIEW_TYPE;
    } else if (isFullSpanItem(position)) {
      // Subclasses get 1 or 2 as viewType; 0 is kept for the state row.
      return 2;
    } else {
      return 1;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof NetworkStateViewHolder) {
      ErrorStateView view = (ErrorStateView) holder.itemView;
      LoadState networkState = this.networkState;

      // errorMsg holds the view's own message while the connection text is shown. Restoring it
      // first lets the row swap back when the error is no longer a network error.
      if (view.hasError) {
        view.hasError = false;
        view.setErrorMsg(view.errorMsg);
      }
      if (networkState.isNetworkError() && !view.hasError) {
        view.errorMsg = view.getErrorMsg();
        view.hasError = true;
        view.setErrorMsg(view.getContext().getString(R.string.connection_problem_msg));
      }
      // networkState is non-null here, since the row exists only when it is set.
      if (networkState.state == LoadState.State.LOADING) {
        view.binding.progressBar.setVisibility(View.VISIBLE);
      } else {
        view.binding.progressBar.setVisibility(View.INVISIBLE);
      }
      view.binding.wrapper.setVisibility(
          networkState.state == LoadState.State.ERROR ? View.VISIBLE : View.INVISIBLE);
      view.binding.actionButton.setOnClickListener(v -> ErrorStateView.runRetry(networkState, v));
    } else {
      bindItemViewHolder(holder, position);
    }
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    if (viewType == NETWORK_STATE_VIEW_TYPE) {
      ErrorStateView errorView = new ErrorStateView(parent.getContext());
      setupErrorView(errorView);
      return new NetworkStateViewHolder(errorView);
    } else {
      return createItemViewHolder(parent, viewType);
    }
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  public final boolean hasExtraRow() {
    // The row needs at least one loaded item and a state other than LOADED or LOADED_INITIAL, so
    // an empty list never shows it.
    return super.getItemCount() > 0
        && networkState != null
        && !(networkState.state == LoadState.State.LOADED
        || networkState.state == LoadState.State.LOADED_INITIAL);
  }

  public abstract RecyclerView.ViewHolder createItemViewHolder(
      @NonNull ViewGroup parent, int viewType);

  public abstract void bindItemViewHolder(
      @NonNull RecyclerView.ViewHolder viewHolder, int position);

  public abstract void setupErrorView(ErrorStateView errorView);

  public boolean isFullSpanItem(int position) {
    return false;
  }

  public static class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    public NetworkStateViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }
}
