/*
 * Implements SubredditDao over a RoomDatabase and holds the insertion adapters and pooled
 * statements that the callables in this package use. SubredditInsertion, FavoriteInsertion and
 * BlacklistUpdate reach into its public fields and wrap their work in transactions on database.
 * mapSubreddit turns a cursor row into a SubredditData for SubredditListQuery, and countFavorites
 * builds its query on each call and reads it on subscription.
 */
package app.subreddits.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.subreddit.model.FavoriteSubredditData;
import app.data.subreddit.model.SubredditData;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class SubredditDaoImpl extends SubredditDao {
    /**
     * Every callable in this package goes through this handle to begin transactions and run
     * queries.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SubredditData> subredditInsertion;
    public final EntityInsertionAdapter<FavoriteSubredditData> favoriteInsertion;
    /**
     * Shared statements are pooled: callers acquire one, bind it, and must release it, as
     * BlacklistUpdate and setFavorite do in their finally blocks.
     */
    public final SharedSQLiteStatement blacklistUpdate;
    public final SharedSQLiteStatement deleteFavorite;

    /**
     * Columns are looked up by name, so a result set without one of them still maps. A missing
     * name gives null, a missing category or position gives 0, and a missing blacklisted leaves
     * the SubredditData default.
     */
    public static SubredditData mapSubreddit(SubredditDaoImpl dao, Cursor cursor) {
        SubredditData subreddit;
        String name;
        int nameIndex = cursor.getColumnIndex("name");
        int categoryIndex = cursor.getColumnIndex("category");
        int positionIndex = cursor.getColumnIndex("position");
        int blacklistedIndex = cursor.getColumnIndex("blacklisted");

        if (nameIndex != -1) {
            name = cursor.getString(nameIndex);
        } else {
            name = null;
        }

        subreddit = new SubredditData(
                name,
                categoryIndex == -1 ? 0 : cursor.getInt(categoryIndex),
                positionIndex == -1 ? 0 : cursor.getInt(positionIndex));

        if (blacklistedIndex != -1) {
            // Any nonzero stored value counts as blacklisted.
            subreddit.blacklisted = cursor.getInt(blacklistedIndex) != 0;
        }

        return subreddit;
    }

    public SubredditDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.subredditInsertion = new EntityInsertionAdapter<SubredditData>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert that conflicts with an existing row replace
                // its category, position and blacklisted values instead of failing.
                return "INSERT OR REPLACE INTO `subreddits` (`name`,`category`,`position`,`blacklisted`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubredditData value) {
                // Bind indexes follow the column order in createQuery: name 1, category 2,
                // position 3, blacklisted 4.
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                stmt.bindLong(2, (long) value.category);
                stmt.bindLong(3, (long) value.position);
                // Blacklisted is stored as 1 or 0, which mapSubreddit reads back as a nonzero
                // test.
                stmt.bindLong(4, value.blacklisted ? 1 : 0);
            }
        };
        this.favoriteInsertion = new EntityInsertionAdapter<FavoriteSubredditData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favorites_subreddits` (`name`,`added_at`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteSubredditData value) {
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                // addedAt is written as a long, the same type FavoriteListQuery reads back.
                stmt.bindLong(2, value.addedAt);
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM subreddits";
            }
        };
        this.blacklistUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The name is matched exactly, so BlacklistUpdate normalizes it before binding.
                return "UPDATE subreddits SET blacklisted= ?  WHERE name=?";
            }
        };

        this.deleteFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // COLLATE NOCASE makes the delete ignore letter case, so it also removes a
                // favorite saved with different capitalization.
                return "DELETE FROM favorites_subreddits WHERE name = ?  COLLATE NOCASE";
            }
        };
    }

    @Override
    public Single<Integer> countFavorites(String name) {
        // A pooled query with one argument slot is acquired on each call; it is released in the
        // callable's finalize, not after the query runs.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favorites_subreddits WHERE name = ?  COLLATE NOCASE", 1);
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        return RxRoom.createSingle(new Callable<Integer>() {
            protected void finalize() {
                statement.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(SubredditDaoImpl.this.database, statement, false, null);
                try {
                    Integer result = null;
                    // A cursor with no row or a NULL value leaves result null, and that is
                    // reported as an EmptyResultSetException instead of a count.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = Integer.valueOf(cursor.getInt(0));
                    }
                    if (result != null) {
                        return result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
