/*
 * Room DAO implementation that holds the database handle and the reusable SQL for the profiles and
 * favorites_profiles tables. The constructor builds every statement up front. Other classes reach
 * the fields directly: InsertFavoriteCallable uses favoriteInsertionAdapter, and
 * ProfileRepository.setFavorite uses deleteFavoriteStatement. Shared statements compile their SQL
 * lazily, and callers acquire and release them around each execution. countFavoriteById is the one
 * query exposed as a method, and it defers its work until subscription.
 */
package app.favorites.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.profiles.entity.FavoriteProfile;
import app.profiles.entity.Profile;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Read by the paging source and repository to run queries and manage transactions.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<FavoriteProfile> favoriteInsertionAdapter;

    /**
     * Removes cached profiles whose cached_time is at or before the bound value, so a cutoff of
     * 1000 deletes rows stamped 1000 and earlier.
     */
    public final SharedSQLiteStatement deleteExpiredStatement;

    /**
     * Takes a single id parameter that the caller binds before executeUpdateDelete; NOCASE makes
     * the match ignore ASCII letter case.
     */
    public final SharedSQLiteStatement deleteFavoriteStatement;

    public ProfileDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Insert adapter for cached profiles; its six placeholders are bound in column-list order,
        // and string fields that are null go through bindNull instead of bindString.
        new EntityInsertionAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes and replaces a row that conflicts on a unique key instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `profiles` (`cached_time`,`index_in_response`,`id`,`name`,`avatar`,`description`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                stmt.bindLong(1, value.cachedTime);
                stmt.bindLong(2, value.indexInResponse);
                if (value.profileId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.profileId);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.avatar);
                }
                if (value.description == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.description);
                }
            }
        };
        // Favorites adapter; the column order id, name, avatar, description, added_at matches bind
        // positions 1 to 5.
        this.favoriteInsertionAdapter = new EntityInsertionAdapter<FavoriteProfile>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favorites_profiles` (`id`,`name`,`avatar`,`description`,`added_at`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteProfile value) {
                if (value.profileId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.profileId);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.avatar);
                }
                if (value.description == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.description);
                }
                stmt.bindLong(5, value.addedAt);
            }
        };
        // Deletes a profile by id; only the id field of the passed entity is bound.
        new EntityDeletionOrUpdateAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `profiles` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                if (value.profileId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.profileId);
                }
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM profiles";
                return _query;
            }
        };
        this.deleteExpiredStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM profiles WHERE cached_time <= ?";
                return _query;
            }
        };
        this.deleteFavoriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM favorites_profiles WHERE id = ?  COLLATE NOCASE";
                return _query;
            }
        };
    }

    /**
     * Counts favorites whose id matches ignoring case, so an absent id yields 0. The Single fails
     * with EmptyResultSetException only if the cursor has no row or holds NULL.
     */
    public Single<Integer> countFavoriteById(final String id) {
        final String _sql = "SELECT COUNT(*) FROM favorites_profiles WHERE id = ?  COLLATE NOCASE";
        // The query comes from Room's pool and is bound here, before subscription; a null id is
        // bound as SQL NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, id);
        }
        // The callable runs on each subscription and reads the first column of the first row.
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    }
                    else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once the callable is garbage collected, since several
                // subscriptions may reuse it.
                _statement.release();
            }
        });
    }
}
