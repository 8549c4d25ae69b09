/*
 * switchMap function for the favorites list. Given the current paging controller, keyed by Integer
 * and filtered by String, it returns that controller's paged-list LiveData.
 */
package app.subreddits.favorites;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.paging.PagingController;

public final class FavoriteItemExtractor implements Function<PagingController<DiffItem<Subreddit>, Integer, String>, LiveData<PagedList<DiffItem<Subreddit>>>> {

    /**
     * It holds no state, so one instance is shared.
     */
    public static final FavoriteItemExtractor INSTANCE = new FavoriteItemExtractor();

    private FavoriteItemExtractor() {
    }

    @Override
    public LiveData<PagedList<DiffItem<Subreddit>>> apply(PagingController<DiffItem<Subreddit>, Integer, String> input) {
        return input.pagedList;
    }
}
