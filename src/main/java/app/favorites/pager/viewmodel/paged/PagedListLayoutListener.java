/*
 * Waits for the list view's first layout, then gives the adapter the measured list size and
 * attaches both the scroll listener and the adapter. The listener removes itself at once, so this
 * setup runs a single time.
 */
package app.favorites.pager.viewmodel.paged;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;

import app.listings.paged.ListingPagedListAdapter;

public class PagedListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final FavoriteListingPagedListFragment fragment;
    public final RecyclerView recyclerView;
    public final ListingPagedListAdapter adapter;

    public PagedListLayoutListener(
        FavoriteListingPagedListFragment fragment, RecyclerView recyclerView, ListingPagedListAdapter adapter)
    {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removing first stops later layout passes from attaching the adapter and scroll listener
        // again.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        // The size is stored before setAdapter, so it is in place when the list first binds items
        // through this adapter.
        adapter.listWidth = width;
        adapter.listHeight = height;

        fragment.attachPageScrollListener(recyclerView, adapter);
        recyclerView.setAdapter(adapter);
    }
}
