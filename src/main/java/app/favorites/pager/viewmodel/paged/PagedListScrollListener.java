/*
 * Passes the first fully visible row of the paged favorites list to the fragment's paged view
 * model on each scroll, so the paging builder can keep that position as its first visible key.
 */
package app.favorites.pager.viewmodel.paged;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;

public class PagedListScrollListener extends RecyclerView.OnScrollListener
{
    public final FavoriteListingPagedListFragment fragment;

    public PagedListScrollListener(FavoriteListingPagedListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // findFirstCompletelyVisibleItemPosition gives -1 when no row fits fully on screen; it is
        // clamped to 0 before use.
        fragment.pagedViewModel.updateFirstVisibleKey(
            firstCompletelyVisibleItemPosition < 0 ? 0 : firstCompletelyVisibleItemPosition
        );
    }
}
