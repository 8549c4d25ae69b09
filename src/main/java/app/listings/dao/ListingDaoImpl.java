/*
 * Hand-written Room DAO for the listings and favorites_listings tables. The constructor prepares
 * two insert adapters that bind every entity field to a positional placeholder, plus shared delete
 * statements that callers such as DeleteByRequestCallable acquire, bind and release. loadListings
 * reads one page of a request's cached listings ordered by index_in_response and defers the query
 * until the returned Maybe is subscribed. Both tables store the author as JSON through Converters,
 * so inserts and reads must use the matching conversion pair.
 */
package app.listings.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.converters.Converters;

import app.listings.db.FavoriteListing;
import app.listings.db.ListingData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListingDaoImpl implements ListingDao {
    /**
     * The Room database every statement here is compiled against; callers also use it to open
     * transactions around the shared statements.
     */
    public final RoomDatabase database;
    /**
     * Binds one ListingData per execution; the placeholder numbers in bind must follow the column
     * order in createQuery.
     */
    public final EntityInsertionAdapter<ListingData> listingInsertionAdapter;
    /**
     * Same pattern for favorites_listings, whose extra added_at column shifts every later
     * placeholder by one compared with listings.
     */
    public final EntityInsertionAdapter<FavoriteListing> favoriteInsertionAdapter;
    /**
     * Removes listings rows cached at or before a given time, across all requests.
     */
    public final SharedSQLiteStatement deleteCachedBefore;
    /**
     * Removes every listings row of one request, regardless of age.
     */
    public final SharedSQLiteStatement deleteByRequestId;
    /**
     * Bound with the request id first, then the cutoff time; DeleteByRequestCallable uses it that
     * way.
     */
    public final SharedSQLiteStatement deleteByRequestIdBefore;
    /**
     * Removes one favorite by its id.
     */
    public final SharedSQLiteStatement deleteFavoriteById;

    /**
     * Statements are only prepared here; none run until a caller executes or acquires them.
     */
    public ListingDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.listingInsertionAdapter = new EntityInsertionAdapter<ListingData>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a unique or primary key replace
                // the stored one instead of failing, so caching a page again overwrites the old
                // rows.
                return "INSERT OR REPLACE INTO `listings` (`cached_time`,`index_in_response`,`id`,`request_id`,`type`,`subreddit`,`title`,`thumb`,`thumbWidth`,`thumbHeight`,`imagePreview`,`stream`,`width`,`height`,`author`,`numComments`,`score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ListingData listingData) {
                // Placeholders are 1-based and follow the column list above: cached_time is 1,
                // index_in_response is 2, and so on up to score at 17.
                supportSQLiteStatement.bindLong(1, listingData.cachedTime);
                supportSQLiteStatement.bindLong(2, listingData.indexInResponse);
                // Nullable strings need bindNull because bindString does not accept null;
                // primitive fields are bound directly.
                if (listingData.id == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, listingData.id);
                }
                if (listingData.requestId == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, listingData.requestId);
                }
                supportSQLiteStatement.bindLong(5, listingData.type);
                if (listingData.subreddit == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, listingData.subreddit);
                }
                if (listingData.title == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, listingData.title);
                }
                if (listingData.thumb == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, listingData.thumb);
                }
                supportSQLiteStatement.bindLong(9, listingData.thumbWidth);
                supportSQLiteStatement.bindLong(10, listingData.thumbHeight);
                if (listingData.imagePreview == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, listingData.imagePreview);
                }
                if (listingData.stream == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, listingData.stream);
                }
                supportSQLiteStatement.bindLong(13, listingData.width);
                supportSQLiteStatement.bindLong(14, listingData.height);
                // author is stored as the string Converters.toJson returns, and loadListings reads it back
                // through Converters.fromJson, so the two must stay matched. A null result stores NULL.
                String authorJson = Converters.toJson(listingData.author);
                if (authorJson == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, authorJson);
                }
                supportSQLiteStatement.bindLong(16, listingData.numComments);
                supportSQLiteStatement.bindLong(17, listingData.score);
            }
        };
        this.favoriteInsertionAdapter = new EntityInsertionAdapter<FavoriteListing>(roomDatabase) {
            @Override
            public String createQuery() {
                // Eighteen placeholders: the same columns as listings, with added_at inserted
                // third.
                return "INSERT OR REPLACE INTO `favorites_listings` (`cached_time`,`index_in_response`,`added_at`,`id`,`request_id`,`type`,`subreddit`,`title`,`thumb`,`thumbWidth`,`thumbHeight`,`imagePreview`,`stream`,`width`,`height`,`author`,`numComments`,`score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FavoriteListing favoriteListing) {
                supportSQLiteStatement.bindLong(1, favoriteListing.cachedTime);
                supportSQLiteStatement.bindLong(2, favoriteListing.indexInResponse);
                // added_at is the column FavoriteListingDataSource.loadItems sorts by, newest
                // first.
                supportSQLiteStatement.bindLong(3, favoriteListing.addedAt);
                if (favoriteListing.id == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, favoriteListing.id);
                }
                if (favoriteListing.requestId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, favoriteListing.requestId);
                }
                supportSQLiteStatement.bindLong(6, favoriteListing.type);
                if (favoriteListing.subreddit == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, favoriteListing.subreddit);
                }
                if (favoriteListing.title == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, favoriteListing.title);
                }
                if (favoriteListing.thumb == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, favoriteListing.thumb);
                }
                supportSQLiteStatement.bindLong(10, favoriteListing.thumbWidth);
                supportSQLiteStatement.bindLong(11, favoriteListing.thumbHeight);
                if (favoriteListing.imagePreview == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, favoriteListing.imagePreview);
                }
                if (favoriteListing.stream == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, favoriteListing.stream);
                }
                supportSQLiteStatement.bindLong(14, favoriteListing.width);
                supportSQLiteStatement.bindLong(15, favoriteListing.height);
                // Same JSON conversion as for listings, bound at 16 because added_at moves author
                // one place later.
                String authorJson = Converters.toJson(favoriteListing.author);
                if (authorJson == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, authorJson);
                }
                supportSQLiteStatement.bindLong(17, favoriteListing.numComments);
                supportSQLiteStatement.bindLong(18, favoriteListing.score);
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM listings";
            }
        };
        this.deleteCachedBefore = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The <= makes the cutoff inclusive, so a row cached exactly at the given time is
                // also removed.
                return "DELETE FROM listings WHERE cached_time <= ?";
            }
        };
        this.deleteByRequestId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM listings WHERE request_id = ?";
            }
        };
        this.deleteByRequestIdBefore = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM listings WHERE request_id = ? AND cached_time <= ?";
            }
        };
        this.deleteFavoriteById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorites_listings WHERE id = ? ";
            }
        };
    }

    /**
     * Builds and binds the query now but runs it only when the Maybe is subscribed, on the
     * subscriber's thread; each subscription runs it again. With index 20 and limit 10 it returns
     * up to ten rows of that request whose index_in_response is 20 or more, in ascending order, so
     * gaps in the numbering are skipped rather than padded.
     */
    public Maybe<List<ListingData>> loadListings(String requestId, int index, int limit) {
        // The second argument is the placeholder count, three here, which sizes the pooled query's
        // bindings.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM listings WHERE request_id = ? AND index_in_response >= ?  ORDER BY index_in_response LIMIT ?", 3);
        // A null request id binds NULL, and request_id = NULL never matches in SQL, so the result
        // is then empty.
        if (requestId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, requestId);
        }
        statement.bindLong(2, index);
        statement.bindLong(3, limit);
        return Maybe.fromCallable(new Callable<List<ListingData>>() {
            @Override
            public List<ListingData> call() throws Exception {
                // Runs the bound statement against the database; false asks Room not to copy the
                // cursor, and null passes no cancellation signal.
                Cursor query = DBUtil.query(ListingDaoImpl.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong field.
                    int cachedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "cached_time");
                    int indexInResponseIndex = CursorUtil.getColumnIndexOrThrow(query, "index_in_response");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int requestIdIndex = CursorUtil.getColumnIndexOrThrow(query, "request_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int subredditIndex = CursorUtil.getColumnIndexOrThrow(query, "subreddit");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int thumbIndex = CursorUtil.getColumnIndexOrThrow(query, "thumb");
                    int thumbWidthIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbWidth");
                    int thumbHeightIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbHeight");
                    int imagePreviewIndex = CursorUtil.getColumnIndexOrThrow(query, "imagePreview");
                    int streamIndex = CursorUtil.getColumnIndexOrThrow(query, "stream");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(query, "author");
                    int numCommentsIndex = CursorUtil.getColumnIndexOrThrow(query, "numComments");
                    int scoreIndex = CursorUtil.getColumnIndexOrThrow(query, "score");
                    // Pre-sized to the cursor's row count so the list does not regrow while
                    // filling.
                    ArrayList results = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ListingData listingData = new ListingData();
                        // Each row fills a new ListingData; the getter used for each column
                        // mirrors the bindLong or bindString choice of the insert adapter.
                        listingData.cachedTime = query.getLong(cachedTimeIndex);
                        listingData.indexInResponse = query.getInt(indexInResponseIndex);
                        listingData.id = query.getString(idIndex);
                        listingData.requestId = query.getString(requestIdIndex);
                        listingData.type = query.getInt(typeIndex);
                        listingData.subreddit = query.getString(subredditIndex);
                        listingData.title = query.getString(titleIndex);
                        listingData.thumb = query.getString(thumbIndex);
                        listingData.thumbWidth = query.getInt(thumbWidthIndex);
                        listingData.thumbHeight = query.getInt(thumbHeightIndex);
                        listingData.imagePreview = query.getString(imagePreviewIndex);
                        listingData.stream = query.getString(streamIndex);
                        listingData.width = query.getInt(widthIndex);
                        listingData.height = query.getInt(heightIndex);
                        listingData.author = Converters.fromJson(query.getString(authorIndex));
                        listingData.numComments = query.getInt(numCommentsIndex);
                        listingData.score = query.getInt(scoreIndex);
                        results.add(listingData);
                    }
                    return results;
                } finally {
                    // The cursor is closed on every path, including a failure while mapping a row.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled statement is released only when this callable is finalized, not after
                // each run, so repeated subscriptions reuse the same bound query.
                statement.release();
            }
        });
    }
}
