/*
 * Paged source over the locally stored favourite subreddits. getTotalCount counts the rows of
 * favorites_subreddits, and loadItems reads one window of them sorted by name in descending order,
 * mapping rows to Subreddit. Both run synchronously on the calling thread. The ad blocks go to the
 * PositionalDataSource superclass, and getItemKey keys each item by its revision.
 */
package app.subreddits.paging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import com.elrarix.data.source.subreddits.mapper.SubredditMapper;

import app.ads.model.AdMobBlock;
import app.paging.PositionalDataSource;
import app.subreddit.Subreddit;
import app.subreddits.db.FavoriteListQuery;
import app.subreddits.db.StartPositionFunction;
import app.subreddits.db.SubredditDaoImpl;
import app.subreddits.db.SubredditRepository;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteSubredditDataSource extends PositionalDataSource {

    public final SubredditRepository repository;

    public FavoriteSubredditDataSource(@NonNull SubredditRepository repository,
                                       @NonNull List<AdMobBlock> blocks) {
        super(blocks);
        this.repository = repository;
    }

    @Override
    public int getTotalCount(int pageSize) {
        // The DAO is cast to SubredditDaoImpl to reach its database for a raw query; any other DAO
        // implementation would throw ClassCastException here.
        final SubredditDaoImpl dao = (SubredditDaoImpl) repository.database.subredditDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM favorites_subreddits", 0);
        // Room's guard that this blocking query is not issued inside a suspending transaction.
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // An empty cursor counts as 0. pageSize plays no part in the count.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Returns the pooled query object once the cursor is closed; the finally block keeps
            // this happening even if reading fails.
            query.release();
        }
    }

    @Override
    public List<Subreddit> loadItems(int initialOffset, int loadSize) {
        final SubredditDaoImpl dao = (SubredditDaoImpl) repository.database.subredditDao();
        // In SQLite, "LIMIT ?, ?" takes the offset first and then the count: offset 20 with
        // loadSize 10 returns the 21st to 30th rows in name-descending order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites_subreddits ORDER BY name DESC LIMIT ?, ?",
                2);
        query.bindLong(1, initialOffset);
        query.bindLong(2, loadSize);
        // subscribeOn moves the query to the IO scheduler, but blockingGet still holds the caller
        // until the list is ready and rethrows any failure.
        final List<Subreddit> data = (List<Subreddit>) RxRoom.createSingle(new FavoriteListQuery(dao, query))
                                    .map(new StartPositionFunction(initialOffset))
                                    .map(SubredditMapper.INSTANCE::listFavoriteSubredditDataToListSubreddit)
                                    .subscribeOn(Schedulers.io())
                                    .blockingGet();
        return data;
    }

    @Override
    public int getItemKey(@NonNull Object item) {
        return ((Subreddit) item).revision;
    }
}
