/*
 * Function for Transformations.switchMap. Given the current paging controller for blacklisted
 * subreddits, keyed by Integer and filtered by Filter, it returns that controller's paged-list
 * LiveData.
 */
package app.subreddits.blacklist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.paging.PagingController;
import app.data.subreddit.Filter;

public final class BlacklistItemExtractor implements Function<PagingController<DiffItem<Subreddit>, Integer, Filter>, LiveData<PagedList<DiffItem<Subreddit>>>> {

    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final BlacklistItemExtractor INSTANCE = new BlacklistItemExtractor();

    private BlacklistItemExtractor() {
    }

    @Override
    public LiveData<PagedList<DiffItem<Subreddit>>> apply(PagingController<DiffItem<Subreddit>, Integer, Filter> input) {
        return input.pagedList;
    }
}
