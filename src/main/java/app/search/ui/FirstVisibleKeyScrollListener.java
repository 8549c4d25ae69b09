/*
 * On each scroll, finds the first visible search result and reports the key of the nearest entry
 * that holds an item to the paging builder of the view model's current result. The position comes
 * from the layout manager, and the builder and paged list come from the fragment's
 * searchViewModel. Nothing is reported until the result, its builder and its loaded list all exist
 * and the position lies inside the list.
 */
package app.search.ui;

import androidx.annotation.NonNull;
import androidx.paging.ManagedLivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.item.DiffItem;
import app.subreddit.Subreddit;

import com.elrarix.ui.search.SearchFragment;

public class FirstVisibleKeyScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;
    public final LinearLayoutManager layoutManager;

    public FirstVisibleKeyScrollListener(final SearchFragment fragment, final LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int position = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns a negative value when no row is visible, so the
        // search starts at the first entry instead.
        if (position < 0) position = 0;
        SearchViewModel vm = fragment.searchViewModel;
        if (vm.pagedResult.getValue() != null &&
                vm.pagedResult.getValue().builder != null &&
                vm.pagedResult.getValue().pagedList != null &&
                vm.pagedResult.getValue().pagedList.getValue() != null) {

            ManagedLivePagedListBuilder<Integer, DiffItem<Subreddit>> builder =
                    vm.pagedResult.getValue().builder;

            PagedList<DiffItem<Subreddit>> pagedList =
                    vm.pagedResult.getValue().pagedList.getValue();

            if (position < pagedList.size()) {
                DiffItem<Subreddit> value = pagedList.get(position);
                // The search goes backwards from any row past the first and forwards from row 0.
                // Example: at position 3 with rows 3 to 0 empty, it walks down to 0, reaches -1,
                // turns around, rechecks 0 and continues forward from 1.
                int direction = position > 0 ? -1 : 1;
                // An unloaded null entry stops the search, and so does the last row when going
                // forwards. In either case a key is set only if the entry reached holds an item.
                while (value != null && value.item == null && position + direction < pagedList.size()) {
                    // Skip entries without an item, turning around at the start of the list
                    position += direction;
                    if (position < 0) {
                        direction *= -1;
                        position += direction;
                    }
                    value = pagedList.get(position);
                }
                if (value != null && value.item != null) {
                    builder.setFirstVisibleKey(SearchViewModel.getItemKey(value));
                }
            }
        }
    }
}
