/*
 * Pages the favorites_listings table for a positional list. getTotalCount counts all favorites
 * synchronously. loadItems reads one page newest-first by added_at, renumbers it from the page
 * offset through OffsetCheckFunction, converts the rows with ListingMapper and blocks until the
 * io-scheduled query finishes. Items are keyed by their indexInResponse.
 */
package app.listings.paging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elrarix.data.source.listings.mapper.ListingMapper;

import app.ads.model.AdMobBlock;
import app.listing.Listing;
import app.listings.dao.FavoriteRowsQuery;
import app.listings.dao.ListingDaoImpl;
import app.listings.dao.ListingRepository;
import app.listings.dao.OffsetCheckFunction;
import app.paging.PositionalDataSource;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteListingDataSource extends PositionalDataSource {

    @NonNull
    public final ListingRepository database;

    public FavoriteListingDataSource(@NonNull ListingRepository database, @NonNull List<AdMobBlock> banners) {
        super(banners);
        this.database = database;
    }

    /**
     * pageSize is not used, and the count covers every favorite row. An empty result gives 0.
     */
    @Override
    public int getTotalCount(int pageSize) {
        ListingDaoImpl dao = (ListingDaoImpl) database.database.postDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favorites_listings", 0);
        // Room checks that the caller is not inside a suspending transaction before this blocking
        // count query runs.
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Both the cursor and the pooled query are released even if reading the count throws.
            query.release();
        }
    }

    @Override
    public int getItemKey(@NonNull Object item) {
        return ((Listing) item).indexInResponse;
    }

    @Override
    public List<Listing> loadItems(final int offset, int limit) {
        ListingDaoImpl dao = (ListingDaoImpl) database.database.postDao();
        // With offset 20 and limit 10, the query returns the 21st to 30th most recently added
        // favorites.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites_listings ORDER BY added_at DESC  LIMIT ? OFFSET ?",
                2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        // blockingGet waits on the calling thread for the io work; an empty Maybe yields null.
        return (List) Maybe.fromCallable(new FavoriteRowsQuery(dao, query))
            .map(new OffsetCheckFunction(offset))
            .map((Function<List, List>) list -> ListingMapper.INSTANCE.favoriteListingDataListToListingList(list))
            .subscribeOn(Schedulers.io())
            .blockingGet();
    }
}
