/*
 * Span lookup for a grid of favorites, driven by each item's adapter view type. Items of view type
 * 1 take one column; any other item takes all spanCount columns, so with a spanCount of 3 it fills
 * a whole row.
 */
package app.favorites.pager.viewmodel.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final RecyclerView.Adapter adapter;
    public final int spanCount;

    public GridSpanSizeLookup(FavoriteListingsGridListFragment fragment, RecyclerView.Adapter adapter, int spanCount)
    {
        super();
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position)
    {
        // The view type is read fresh from the adapter on each call, so it follows adapter
        // changes.
        int viewType = adapter.getItemViewType(position);
        return viewType == 1 ? 1 : spanCount;
    }
}
