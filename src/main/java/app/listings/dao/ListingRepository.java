/*
 * Reads and writes cached listing pages and favorites through the DAO from Database.postDao(),
 * which each method casts to ListingDaoImpl so it can use its statements, adapters and database
 * handle directly. fetchListings picks a row window from the request params, and every window
 * passes through mapListings. saveListings stamps a whole batch with one shared cache time before
 * a bulk insert, and replaceListings deletes a request id's rows before calling it. Favorites are
 * toggled by pairing countFavorites with setFavorite.
 */
package app.listings.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrarix.data.source.listings.mapper.ListingMapper;
import com.elrarix.database.Database;

import app.listings.ListingsRequestParams;
import app.listings.db.FavoriteListing;
import app.listings.db.ListingData;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class ListingRepository {

  public final Database database;

  public ListingRepository(@NonNull Database database) {
    this.database = database;
  }

  /**
   * Only the first non-null anchor counts, checked in the order before, initial, after. With no
   * anchor, the page starts at index 0 of the rows stored under params.getCacheKey().
   */
  public Maybe<List<ListingData>> fetchListings(@NonNull ListingsRequestParams params) {
    final Maybe<List<ListingData>> request;

    if (params.before != null) {
      final ListingData before = ListingMapper.INSTANCE.listingToListingData(params.before);
      // rows that precede the anchor row, up to the limit
      final int end = before.indexInResponse;
      // For example, anchor index 50 with limit 20 gives start 30, so the half-open range [30, 50)
      // returns indices 30 to 49 and leaves out the anchor. Anchor index 5 gives the range [-15,
      // 5).
      final int start = end - params.limit;
      final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
          "SELECT * FROM listings WHERE request_id = ? AND index_in_response >= ? AND index_in_response < ?  ORDER BY index_in_response",
          3);
      if (before.requestId == null) {
        query.bindNull(1);
      } else {
        query.bindString(1, before.requestId);
      }
      query.bindLong(2, start);
      query.bindLong(3, end);
      // Only this branch builds its query by hand. It wraps the query in ListingRowsQuery, which
      // releases it only on finalization.
      request = Maybe.fromCallable(new ListingRowsQuery(dao, query));
    } else if (params.initial != null){
      final ListingData initial = ListingMapper.INSTANCE.listingToListingData(params.initial);
      // The page starts at the initial anchor's own index, so the anchor row itself is returned.
      request = ((ListingDaoImpl) database.postDao()).loadListings(
          initial.requestId,
          initial.indexInResponse,
          params.limit);
    } else if (params.after != null) {
      final ListingData after = ListingMapper.INSTANCE.listingToListingData(params.after);
      // Starting one past the anchor skips the anchor row itself: an anchor at index 50 starts the
      // page at 51.
      request = ((ListingDaoImpl) database.postDao()).loadListings(
          after.requestId,
          after.indexInResponse + 1,
          params.limit);
    } else {
      request = ((ListingDaoImpl) database.postDao()).loadListings(
          params.getCacheKey(),
          0,
          params.limit);
    }

    return mapListings(request);
  }

  public void saveListings(@NonNull List<ListingData> listings) {
    long requestedTime = -1;

    // we have to manually ensure cache times are identical
    for (ListIterator<ListingData> iterator = listings.listIterator(); iterator.hasNext(); ) {
      ListingData data = iterator.next();

      // A value at or below 0 means no time has been chosen yet. The lookup reuses the cached time
      // of the first stored row for this request id and falls back to now. Once the time is
      // positive, later items skip the lookup, so usually only the first item's request id is
      // consulted. For example, if the stored row has cachedTime 1000, every item gets 1000.
      if (requestedTime <= 0) {
        final List<ListingData> existingRow =
            ((ListingDaoImpl) database.postDao())
                .loadListings(data.requestId, 0, 1)
                .blockingGet(new ArrayList<>());

        if (existingRow.size() > 0 && existingRow.get(0) != null) {
          requestedTime = existingRow.get(0).cachedTime;
        } else {
          requestedTime = new Date().getTime();
        }
      }

      data.cachedTime = requestedTime;
      iterator.set(data);
    }

    // Rows are inserted only after every item has its time. An empty list skips the lookup and
    // inserts nothing.
    database.runInTransaction(() -> {
      final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
      dao.database.assertNotSuspendingTransaction();
      dao.database.beginTransaction();
      try {
        dao.listingInsertionAdapter.insert(listings);
        dao.database.setTransactionSuccessful();
      } finally {
        dao.database.endTransaction();
      }
    });
  }

  /**
   * The delete commits in its own transaction before saveListings runs. Because the cache key's
   * rows are gone, listings carrying that key find no stored row and are stamped with the current
   * time.
   */
  public void replaceListings(ListingsRequestParams params, List<ListingData> listings) {
    final String cacheKey = params.getCacheKey();
    final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
    dao.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = dao.deleteByRequestId.acquire();
    if (cacheKey == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, cacheKey);
    }
    dao.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
      dao.deleteByRequestId.release(stmt);
    }

    ListingRepository.this.saveListings(listings);
  }

  public Single<Integer> deleteOlderThan(@NonNull String requestId, @NonNull long maxAgeInMillis) {
    // For example, now = 10,000,000 ms and maxAgeInMillis = 3,600,000 give a cutoff of 6,400,000.
    // The cutoff is fixed when this method is called, but the callable runs only on subscription.
    final long requestedTimeMillis = new Date().getTime() - maxAgeInMillis;
    final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
    return Single.fromCallable(new DeleteByRequestCallable(dao, requestId, requestedTimeMillis));
  }

  public Maybe<List<ListingData>> mapListings(Maybe<List<ListingData>> input) {
    return input.map(ValidateListFunction.INSTANCE);
  }

  public class RepositoryException extends Throwable {
    public RepositoryException(String message) {
      super(message);
    }
  }

  /**
   * Runs synchronously on the calling thread and returns 0 when the query yields no row.
   */
  public Integer countFavorites(ListingData listingData) {
    final String id = listingData.id;
    final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favorites_listings WHERE id = ?", 1);
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    dao.database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(dao.database, query, false, null);
    final int count;
    try {
      count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.release();
    }
    return count;
  }

  /**
   * Toggles a favorite from its count. A count of zero or less inserts a copy stamped with the
   * current time and emits true. A positive count runs deleteFavoriteById for this id and emits
   * false, dropping the number of rows removed. A null count throws on unboxing.
   */
  public SingleSource setFavorite(ListingData listingData, Integer favoriteCount) {
    if (favoriteCount <= 0) {
      final FavoriteListing favoriteListingData =
          ListingMapper.INSTANCE.listingDataToFavoriteListingData(listingData);
      favoriteListingData.addedAt = System.currentTimeMillis();

      final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
      return Completable.fromCallable(new FavoriteInsert(dao, favoriteListingData))
          .toSingle(() -> true);
    } else {
      return Single.create((SingleOnSubscribe<Integer>) emitter -> {
            final String id = listingData.id;
            final ListingDaoImpl dao = (ListingDaoImpl) database.postDao();
            dao.database.assertNotSuspendingTransaction();
            final SupportSQLiteStatement stmt = dao.deleteFavoriteById.acquire();
            if (id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, id);
            }
            dao.database.beginTransaction();
            final int removed;
            try {
              removed = stmt.executeUpdateDelete();
              dao.database.setTransactionSuccessful();
            } finally {
              dao.database.endTransaction();
              dao.deleteFavoriteById.release(stmt);
            }
            emitter.onSuccess(removed);
          })
          // this maps request back to false
          .map((Function<Integer, Boolean>) integer -> false);
    }
  }

  /**
   * Numbers the entries consecutively from firstId in list order, changing the objects in place:
   * firstId 10 over three favorites gives 10, 11, 12. It also sets every entry's position to 2.
   */
  public static List<FavoriteListing> renumber(int firstId, List<FavoriteListing> favorites) {
    for (ListIterator<FavoriteListing> iter = favorites.listIterator(); iter.hasNext(); ) {
      final FavoriteListing favorite = iter.next();
      favorite.indexInResponse = firstId++;
      favorite.position = 2;
      iter.set(favorite);
    }

    return favorites;
  }

  /**
   * Sets position to 2 on every listing in place, leaves the indexes untouched, and returns the
   * same list.
   */
  public static List<ListingData> markFetched(List<ListingData> listings) {
    for (ListIterator<ListingData> iter = listings.listIterator(); iter.hasNext(); ) {
      final ListingData listing = iter.next();
      listing.position = 2;
      iter.set(listing);
    }

    return listings;
  }
}
