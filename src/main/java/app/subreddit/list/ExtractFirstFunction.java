/*
 * Stateless singleton mapper that picks the paged list LiveData out of a subreddit paging
 * controller; SubredditViewModel passes it to switchMap so the list follows whichever controller
 * is current.
 */
package app.subreddit.list;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.paging.PagingController;
import app.data.subreddit.Filter;

public final class ExtractFirstFunction implements Function<PagingController<DiffItem<Subreddit>, Integer, Filter>, LiveData<PagedList<DiffItem<Subreddit>>>> {

    public static final ExtractFirstFunction INSTANCE = new ExtractFirstFunction();

    private ExtractFirstFunction() {
    }

    @Override
    public LiveData<PagedList<DiffItem<Subreddit>>> apply(PagingController<DiffItem<Subreddit>, Integer, Filter> input) {
        return input.pagedList;
    }

}
