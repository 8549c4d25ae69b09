/*
 * On every scroll, passes the first visible adapter position to the fragment's view model, which
 * uses it to update the first visible key of its paged list builder.
 */
package app.listings.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.list.ListingsListFragmentAbstract;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final ListingsListFragmentAbstract listingsFragment;


    public PagingScrollListener(ListingsListFragmentAbstract listingsFragment) {
        this.listingsFragment = listingsFragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only linear layout managers are supported, including grid ones since they extend it; the
        // cast fails for any other kind.
        final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        final int position = lm.findFirstVisibleItemPosition();
        // When no item is visible the position is -1, which is clamped to 0.
        listingsFragment.viewModel.updateFirstVisibleKey(position < 0 ? 0 : position);
    }
}
