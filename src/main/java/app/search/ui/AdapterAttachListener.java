/*
 * Waits for the first global layout, when the recycler has a measured width, before attaching the
 * adapter. It then copies that width into the adapter and sets the adapter on the recycler. The
 * fragment argument is accepted but not stored.
 */
package app.search.ui;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.list.TopSubredditListAdapter;

import com.elrarix.ui.search.SearchFragment;

public class AdapterAttachListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RecyclerView recyclerView;

    public final TopSubredditListAdapter adapter;

    public AdapterAttachListener(SearchFragment fragment, RecyclerView recyclerView, TopSubredditListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes the width copy and adapter attachment run only once, although
        // layout passes keep coming.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        adapter.width = recyclerView.getWidth();
        recyclerView.setAdapter(adapter);

    }
}
