/*
 * Joins a remote search mapper with a local subreddit store. countSubreddits passes a Filter on to
 * the local store. The static helpers back the Callable tasks in this package: two invalidate the
 * data source of a LiveData's current PagedList, and clearCache interrupts the newest search data
 * source. mapSubreddits converts a list of data rows through the shared SubredditMapper.
 */
package app.data.subreddit;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.data.subreddit.mapper.RemoteSubredditMapper;
import app.paging.PagedDataSource;
import app.subreddits.paging.SearchSubredditDataSourceFactory;

import com.elrarix.data.source.subreddits.mapper.SubredditMapper;

import java.util.List;

public class SubredditRepository {
    @NonNull
    public final RemoteSubredditMapper searchApi;
    @NonNull
    public final app.subreddits.db.SubredditRepository localRepository;

    public SubredditRepository(@NonNull RemoteSubredditMapper mapper, @NonNull app.subreddits.db.SubredditRepository repository) {
        searchApi = mapper;
        localRepository = repository;
    }

    /**
     * Raw List in and out; the element types are those accepted and produced by
     * SubredditMapper.listSubredditDataToListSubreddit.
     */
    public static List mapSubreddits(List input) {
        return SubredditMapper.INSTANCE.listSubredditDataToListSubreddit(input);

    }

    /**
     * Returns Void null so it can be a Callable's result; a LiveData with no PagedList yet is left
     * alone.
     */
    public static Void invalidateLiveData(LiveData data) {
        if (data.getValue() != null) {
            ((PagedList) data.getValue()).getDataSource().invalidate();
        }
        return null;
    }

    /**
     * Used by LivePagedInvalidateTask; a null value means nothing is invalidated.
     */
    public static Void invalidatePagedList(LiveData data) {
        if (data.getValue() != null) {
            ((PagedList) data.getValue()).getDataSource().invalidate();
        }
        return null;
    }

    public Integer countSubreddits(Filter filter) {
        return localRepository.countSubreddits(filter);
    }

    public static Void clearCache(SearchSubredditDataSourceFactory factory) {
        // latestDataSource is null until the factory has made a data source, and then there is no
        // load to interrupt.
        PagedDataSource dataSource = factory.latestDataSource;
        if (dataSource != null) {
            dataSource.interruptLoad();
        }

        return null;
    }
}
