/*
 * One-shot global layout listener that waits until the RecyclerView has a measured size. It then
 * gives the width and height to the adapter, attaches the fragment's page scroll listener, and
 * only then sets the adapter. As a result, item views are created with the list size already
 * known.
 */
package app.listings.paged;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;

public class ListingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView recyclerView;
    public final ListingPagedListAdapter listAdapter;
    public final ListingPagedListFragment fragment;

    public ListingLayoutListener(ListingPagedListFragment fragment, RecyclerView recyclerView, ListingPagedListAdapter listAdapter) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.listAdapter = listAdapter;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layout passes, including the one setAdapter causes, from
        // running this again.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        listAdapter.listWidth = width;
        listAdapter.listHeight = height;
        fragment.attachPageScrollListener(recyclerView, listAdapter);
        recyclerView.setAdapter(listAdapter);
    }
}
