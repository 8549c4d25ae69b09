/*
 * Tells a grid layout how many columns each adapter position takes: items of view type 1 take one
 * cell, and every other view type takes the whole row.
 */
package app.listings.grid.adapter;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PagedListAdapter adapter;
    public final int spanSize;

    public GridSpanSizeLookup(ListingsGridListFragment fragment, PagedListAdapter adapter, int columnCount) {
        this.adapter = adapter;
        spanSize = columnCount;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        // view type 1 is a regular item taking a single cell
        if (viewType == 1) {
            return 1;
        }
        else {
            // Any other view type fills the full width. With a columnCount of 3 this returns 3, so
            // that item sits alone on its row.
            return spanSize;
        }
    }

}
