/*
 * Reports the first fully visible row of a favorites list to the fragment's view model on every
 * scroll, so the paging builder can restore that position. The cast also accepts grid layout
 * managers, since they extend the linear one.
 */
package app.favorites.pager.viewmodel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.favorites.list.FavoriteListingsListFragmentAbstract;

public class FavoriteListingsScrollListener extends RecyclerView.OnScrollListener
{
    public final FavoriteListingsListFragmentAbstract fragment;

    public FavoriteListingsScrollListener(FavoriteListingsListFragmentAbstract fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A list without a layout manager has nothing to report.
        if (layoutManager == null) return;

        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // When no row is fully visible the layout manager returns -1, which is clamped to 0 so the
        // view model never indexes below the list.
        fragment.favoritesViewModel.updateFirstVisibleKey(
            firstCompletelyVisibleItemPosition < 0 ? 0 : firstCompletelyVisibleItemPosition
        );
    }
}
