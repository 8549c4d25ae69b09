/*
 * Scroll listener that passes the first fully visible position to the fragment's paged view model
 * through updateFirstVisibleKey on every scroll event.
 */
package app.listings.paged;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

public class ListingScrollListener extends RecyclerView.OnScrollListener {
    public final ListingPagedListFragment fragment;

    public ListingScrollListener(ListingPagedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        final int index = layoutManager.findFirstCompletelyVisibleItemPosition();
        // -1, meaning no fully visible item, is sent as 0, so the model never receives a negative
        // position.
        fragment.pagedViewModel.updateFirstVisibleKey( index < 0 ? 0 : index);
    }
}
