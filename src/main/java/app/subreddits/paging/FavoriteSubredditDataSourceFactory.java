/*
 * Paging DataSource.Factory for favourites. Each create() call builds a fresh
 * FavoriteSubredditDataSource, copies the waitingForInitial and invalidated flags from the
 * previous source, remembers the new source in latestDataSource and posts it to sourceLiveData so
 * observers can reach whichever source is current.
 */
package app.subreddits.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.subreddits.db.SubredditRepository;

import java.util.List;

public class FavoriteSubredditDataSourceFactory extends DataSource.Factory<Integer, DiffItem<Subreddit>> {

    public final SubredditRepository repository;
    public final List<AdMobBlock> adBlocks;
    public FavoriteSubredditDataSource latestDataSource;

    public final MutableLiveData<FavoriteSubredditDataSource> sourceLiveData = new MutableLiveData<>();

    public FavoriteSubredditDataSourceFactory(@NonNull SubredditRepository repository,
                                              @NonNull List<AdMobBlock> adBlocks) {
        this.repository = repository;
        this.adBlocks = adBlocks;
    }

    @Override
    public DataSource<Integer, DiffItem<Subreddit>> create() {
        // The flags are read before latestDataSource is replaced; on the first call there is no
        // previous source, so both are false.
        boolean waitingForInitial = latestDataSource != null && latestDataSource.waitingForInitial;
        boolean invalidated = latestDataSource != null && latestDataSource.invalidated;

        FavoriteSubredditDataSource newDataSource = new FavoriteSubredditDataSource(repository, adBlocks);
        latestDataSource = newDataSource;
        latestDataSource.waitingForInitial = waitingForInitial;
        latestDataSource.invalidated = invalidated;
        // postValue hands the value to the main thread asynchronously, so observers may see it
        // after create returns, and if several posts come quickly only the latest may be
        // delivered.
        sourceLiveData.postValue(latestDataSource);
        return latestDataSource;
    }
}
