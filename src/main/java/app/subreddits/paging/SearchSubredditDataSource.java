/*
 * Paged source for subreddit search, with two modes chosen by searchParams.blacklist. Without
 * blacklist mode, both the count and each page come from the repository's filtered local query. In
 * blacklist mode the reported total is simply the requested pageSize, and only the load at offset
 * 0 does any work: it searches remotely with over-18 results excluded, maps the results to
 * Subreddit, and removes every result whose name already exists in the local subreddits table.
 * Every call blocks the calling thread until its result is ready.
 */
package app.subreddits.paging;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;

import com.elrarix.data.source.subreddits.mapper.SubredditMapper;

import app.ads.model.AdMobBlock;
import app.auth.client.RedditClient;
import app.data.subreddit.Filter;
import app.data.subreddit.model.SubredditData;
import app.data.subreddit.mapper.RemoteSubredditMapper;
import app.paging.PositionalDataSource;
import app.subreddit.Subreddit;
import app.subreddits.db.SubredditDaoImpl;
import app.subreddits.db.SubredditNamesQuery;
import app.subreddits.db.SubredditRepository;

import com.rensalor.redditapiwrapper.model.reddit.RSubreddits;

import io.reactivex.Maybe;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SearchSubredditDataSource extends PositionalDataSource {

    public final SubredditRepository repository;
    public final RemoteSubredditMapper searchApi;
    /**
     * Fixed for the life of this source, so a changed filter takes effect only through a newly
     * created source.
     */
    public final Filter searchParams;

    public SearchSubredditDataSource(@NonNull SubredditRepository repository,
                                     @NonNull RemoteSubredditMapper searchApi,
                                     @NonNull List<AdMobBlock> data,
                                     @NonNull Filter searchParams) {
        super(data);
        this.repository = repository;
        this.searchApi = searchApi;
        this.searchParams = searchParams;
    }

    @Override
    public int getTotalCount(int pageSize) {
        // In blacklist mode the total is the pageSize passed in, not a database count.
        return searchParams.blacklist
                ? pageSize
                : repository.countSubreddits(searchParams);
    }

    @Override
    public List<Subreddit> loadItems(int initialOffset, int loadSize) {
        if (searchParams.blacklist) {
            List<Subreddit> list;
            
            // Remote results fill one window only: a load at offset 20 returns an empty list
            // without any network call.
            if (initialOffset != 0) {
                list = Collections.emptyList();
            } else {
                final RedditClient client = searchApi.service;
                final String searchText = searchParams.query;
                final HashMap<String, String> params = new HashMap<>();
                Maybe<RSubreddits> request;
                // An empty query becomes an error, which blockingGet below rethrows to the caller
                // instead of returning an empty list.
                if (app.util.text.StringUtils.isEmpty(searchText)) {
                    request = Maybe.error(new RedditClient.RedditClientException("Query can't be empty"));
                } else {
                    // Passed as a query parameter on the search request so that over-18 subreddits
                    // are left out.
                    params.put("include_over_18", "off");
                    request = client.api.searchSubreddits(searchText, params).subscribeOn(Schedulers.io());
                }
                // The first subscribeOn already set the network call on the IO scheduler;
                // blockingGet keeps the caller waiting for the mapped list.
                list = (List<Subreddit>) request
                        .map(RemoteSubredditMapper::toDataList)
                        .map(items -> SubredditMapper.INSTANCE.listSubredditDataToListSubreddit((List) items))
                        .subscribeOn(Schedulers.io())
                        .blockingGet();

                final List<String> names = new ArrayList<>();
                for (Subreddit item : list) {
                    names.add(item.name);
                }

                // Look up which of the found names are already stored locally
                final SubredditDaoImpl dao = (SubredditDaoImpl) repository.database.subredditDao();
                StringBuilder builder = StringUtil.newStringBuilder();
                // COLLATE NOCASE makes the IN match ignore ASCII case, so a result named
                // "AskReddit" matches a stored "askreddit".
                builder.append("SELECT name FROM subreddits WHERE name COLLATE NOCASE IN (");
                int size = names.size();
                // Adds one placeholder per name: three names produce "IN (?,?,?)", and the
                // argument count given to acquire must equal this number.
                StringUtil.appendPlaceholders(builder, size);
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(),
                        size + 0);
                // SQLite bind indexes start at 1; a null name is bound as SQL NULL so that
                // positions stay aligned with the placeholders.
                int argIndex = 1;
                for (String name : names) {
                    if (name == null) {
                        query.bindNull(argIndex);
                    } else {
                        query.bindString(argIndex, name);
                    }
                    argIndex++;
                }
                final List<String> exists = (List<String>) RxRoom.createSingle(new SubredditNamesQuery(dao, query))
                                            .blockingGet();
                // Removes through the iterator, which avoids a ConcurrentModificationException.
                // Stored names are normalized (SubredditData), so the found name is normalized too.
                final Iterator<Subreddit> iterator = list.iterator();
                while (iterator.hasNext()) {
                    final Subreddit subreddit = iterator.next();
                    if (subreddit.name != null && exists.contains(SubredditData.normalizeName(subreddit.name))) {
                        iterator.remove();
                    }
                }
            }
            return list;
        }
        else {
            // Without blacklist mode, offset and loadSize go straight to the repository, so paging
            // works normally over the local data.
            return (List<Subreddit>) repository
                .querySubreddits(searchParams, initialOffset, loadSize)
                .map(items -> SubredditMapper.INSTANCE.listSubredditDataToListSubreddit((List) items))
                .subscribeOn(Schedulers.io())
                .blockingGet();
        }
    }

    @Override
    public int getItemKey(@NonNull Object item) {
        // Items are keyed by revision, the same as in the favourites source.
        return ((Subreddit) item).revision;
    }
}
