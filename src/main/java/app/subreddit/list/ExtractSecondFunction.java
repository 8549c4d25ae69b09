/*
 * Stateless singleton mapper that picks the network load-state LiveData out of a subreddit paging
 * controller, used by SubredditViewModel's switchMap so the state follows the current controller.
 */
package app.subreddit.list;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.paging.LoadState;
import app.paging.PagingController;
import app.data.subreddit.Filter;

public final class ExtractSecondFunction implements Function<PagingController<DiffItem<Subreddit>, Integer, Filter>, LiveData<LoadState>> {

    public static final ExtractSecondFunction INSTANCE = new ExtractSecondFunction();

    private ExtractSecondFunction() {
    }

    @Override
    public LiveData<LoadState> apply(PagingController<DiffItem<Subreddit>, Integer, Filter> input) {
        return input.networkState;
    }

}
