/*
 * Paging DataSource.Factory for search results. Each create() call asks the previous source to
 * interrupt its load, builds a new SearchSubredditDataSource with the current searchParams and
 * copies the waitingForInitial and invalidated flags from the previous source. It then stores the
 * new source in latestDataSource and posts it to sourceLiveData. Assigning a new searchParams
 * changes nothing until the next create(), which usually follows an invalidation.
 */
package app.subreddits.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.ads.model.AdMobBlock;
import app.data.subreddit.Filter;
import app.data.subreddit.mapper.RemoteSubredditMapper;
import app.diff.item.DiffItem;
import app.subreddit.Subreddit;
import app.subreddits.db.SubredditRepository;

import java.util.List;

public class SearchSubredditDataSourceFactory extends DataSource.Factory<Integer, DiffItem<Subreddit>> {

    public final SubredditRepository repository;
    public final RemoteSubredditMapper searchApi;
    public final List<AdMobBlock> adBlocks;
    /**
     * Mutable, and read only in create(); a source that already exists keeps the Filter it was
     * given.
     */
    public Filter searchParams;
    public SearchSubredditDataSource latestDataSource;

    public MutableLiveData<SearchSubredditDataSource> sourceLiveData = new MutableLiveData<>();

    public SearchSubredditDataSourceFactory(@NonNull SubredditRepository repository,
                                            @NonNull RemoteSubredditMapper searchApi,
                                            @NonNull List<AdMobBlock> blocks,
                                            @NonNull Filter searchParams) {
        this.repository = repository;
        this.searchApi = searchApi;
        this.searchParams = searchParams;
        this.adBlocks = blocks;
    }

    @Override
    public DataSource<Integer, DiffItem<Subreddit>> create() {
        // Both flags are read before the old source is interrupted and replaced; with no previous
        // source both stay false.
        boolean waitingForInitial = latestDataSource != null && latestDataSource.waitingForInitial;
        boolean invalidated = latestDataSource != null && latestDataSource.invalidated;
        if (latestDataSource != null) {
            // The old source is interrupted before the new one is published, so a slow load for an
            // outdated query can be stopped rather than left to finish.
            latestDataSource.interruptLoad();
        }
        SearchSubredditDataSource newDataSource = new SearchSubredditDataSource(repository, searchApi, adBlocks, searchParams);
        latestDataSource = newDataSource;
        latestDataSource.waitingForInitial = waitingForInitial;
        latestDataSource.invalidated = invalidated;
        sourceLiveData.postValue(latestDataSource);
        return latestDataSource;
    }
}
