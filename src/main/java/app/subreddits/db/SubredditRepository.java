/*
 * Sits between callers and the subreddit tables: it keeps an in-memory list of non-blacklisted
 * names, counts and pages filtered subreddits, flags which of them are favorites, and adds or
 * removes favorites. The cache is filled in the constructor and again whenever Room reports the
 * subreddits table invalidated. querySubreddits goes through findSubreddits, then markFavorites,
 * then numbers pagingPosition from the page offset, while countSubreddits uses the same WHERE
 * clause so counts and pages agree. Several methods block the calling thread on RxJava results.
 */
package app.subreddits.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrarix.database.Database;

import app.data.subreddit.Filter;
import app.data.subreddit.model.FavoriteSubredditData;
import app.data.subreddit.model.SubredditData;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class SubredditRepository {
    /**
     * Holds the normalized names of every non-blacklisted subreddit; refreshCache clears and
     * refills it.
     */
    public final List<String> cachedNames = new ArrayList<>();
    public final Database database;

   public SubredditRepository(@NonNull Database database) {
		 this.database = database;
		// The cache is filled before the observer is registered, and every later change to the
		// subreddits table triggers a full reload.
		refreshCache();
		database.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("subreddits") {
			public void onInvalidated(@NonNull Set<String> names) {
				refreshCache();
			}
		});
	}

    /**
     * Reads every matching row with offset 0 and count Integer.MAX_VALUE; subscribeOn moves the
     * query to the io scheduler, but blockingGet still holds the caller until it finishes.
     */
    public final void refreshCache() {
						// 2: only subreddits that are not blacklisted
						List<SubredditData> all = database.subredditDao().findSubreddits(
								null,
								SubredditData.NO_CATEGORIES,
								2,
								0,
								0,
								Integer.MAX_VALUE)
								.subscribeOn(Schedulers.io())
								.blockingGet();
						// Cleared only after the query has returned, so a query that throws leaves
						// the previous names in place.
						cachedNames.clear();
						for (SubredditData subreddit : all) {
								// Names are stored in normalized form, the same form
								// BlacklistUpdate binds.
								cachedNames.add(SubredditData.normalizeName(subreddit.name));
						}
			}

    @NonNull
    public static List<FavoriteSubredditData> assignPositions(int startPosition, @NonNull List<FavoriteSubredditData> favorites) {
        ListIterator<FavoriteSubredditData> it = favorites.listIterator();
        int position = startPosition;
        while (it.hasNext()) {
            it.next().pagingPosition = position++;
        }
        return favorites;
    }

    public void insertSubreddit(final SubredditData subreddit) throws Exception {
							Completable insert = database.runInTransaction(() -> { SubredditDaoImpl subredditDaoImpl = (SubredditDaoImpl) database.subredditDao();
																																									Completable insertion = Completable.fromCallable(new SubredditInsertion(subredditDaoImpl, subreddit));
																																									// andThen starts the favorite insert only after the
																																									// subreddit insert completes, so a failed row insert
																																									// skips the favorite.
																																									Completable favoriteAddition = addFavorite(subreddit.name);
																																									return insertion.andThen(favoriteAddition);
																																							});
							// blockingGet on a Completable returns the error instead of throwing
							// it, and null on success; an error is rewrapped as a checked
							// Exception with the same message.
							Throwable error = insert.blockingGet();
							if (error != null) {
									throw new Exception(error.getMessage(), error);
							}
					}

    /**
     * Runs synchronously on the calling thread and returns 0 if the cursor has no row.
     */
    public int countSubreddits(@NonNull Filter filter) {
        SubredditDao dao = database.subredditDao();
        String query = filter.query;
        List<Integer> categories = filter.categories.getValue();
        // A null category list from the filter is treated as no category filter.
        if (categories == null) {
            categories = SubredditData.NO_CATEGORIES;
        }
        int blacklistFilterType = filter.blacklistFilterType;

        // No arguments are bound; every filter value is already inside the SQL from
        // buildWhereClause.
        List<Object> _argsList = new ArrayList<Object>();

        StringBuilder _stringBuilder = new StringBuilder("SELECT count(*) FROM subreddits").append(dao.buildWhereClause(query ,categories ,blacklistFilterType)
				);

        final String _sql2 = _stringBuilder.toString();

        final SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(_sql2, _argsList.toArray());

        final SubredditDaoImpl _this = (SubredditDaoImpl) dao;

        _this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(_this.database, simpleSQLiteQuery, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

@NonNull
    public Maybe<List<SubredditData>> querySubreddits(@NonNull Filter filter, final int startPosition, int limit) {
        SubredditDao dao = database.subredditDao();
        String query = filter.query;
        List<Integer> categories = filter.categories.getValue();
        if (categories == null) {
            categories = SubredditData.NO_CATEGORIES;
        }
        int blacklistFilterType = filter.blacklistFilterType;
        int order = filter.order;
        final int offset = startPosition;
        return dao.findSubreddits(query, categories, blacklistFilterType, order, startPosition, limit).map(new FavoriteMarkFunction(this)).map(new Function<List<SubredditData>, List<SubredditData>>() {
            @NonNull
            public List<SubredditData> apply(@NonNull List<SubredditData> subreddits) {
                // Positions continue from the page offset, so with startPosition 40 a page of 20
                // items gets positions 40 to 59.
                int currentOffset = offset;
                ListIterator<SubredditData> listIterator = subreddits.listIterator();
                while (listIterator.hasNext()) {
                    SubredditData subreddit = listIterator.next();
                    int i = currentOffset;
                    currentOffset++;
                    subreddit.pagingPosition = i;
                }
                return subreddits;
            }
        });
    }

	@NonNull
    public final List<SubredditData> markFavorites(@NonNull List<SubredditData> subreddits) {
        List<String> names = new ArrayList<>();
        for (SubredditData subreddit : subreddits) {
            names.add(subreddit.name);
        }
        if (names.size() > 0) {
            SubredditDaoImpl subredditDaoImpl = (SubredditDaoImpl) database.subredditDao();

final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
// COLLATE NOCASE lets the lookup find favorites regardless of letter case.
_stringBuilder.append("SELECT name FROM favorites_subreddits WHERE name COLLATE NOCASE IN (");
final int _inputSize = names.size();
StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
_stringBuilder.append(")  COLLATE NOCASE");
final String _sql = _stringBuilder.toString();
// There is one placeholder and one bound argument per page name, so a page of 3 names builds IN
// (?,?,?).
final int _argCount = 0 + _inputSize;
final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
int _argIndex = 1;
for (String _item : names) {
  if (_item == null) {
    _statement.bindNull(_argIndex);
  } else {
    _statement.bindString(_argIndex, _item);
  }
  _argIndex++;
}

// blockingGet holds the calling thread until the favorite names are read.
final List<String> favoriteNames = (List<String>) RxRoom.createSingle(new FavoriteNamesQuery(subredditDaoImpl, _statement)).blockingGet();
// Favorites keep the case they were saved with, while subreddit names are lower-cased.
favoriteNames.replaceAll(SubredditData::normalizeName);

            ListIterator<SubredditData> listIterator = subreddits.listIterator();
            while (listIterator.hasNext()) {
                SubredditData subreddit = listIterator.next();
                // contains compares with equals, so subreddit.name must already be in normalized
                // form to match.
                if (favoriteNames.contains(subreddit.name)) {
                    subreddit.checked = true;
                    // set puts the same object back; the actual change is the checked flag set
                    // above.
                    listIterator.set(subreddit);
                }
            }
        }
        return subreddits;
    }

 /**
  * Turns a deleted-row count into true when at least one row was removed, and into false for zero
  * or a negative count.
  */
 public static Boolean isPositive(Integer deletedRows) {
        return Boolean.valueOf(deletedRows.intValue() > 0);
    }

    // Adds the favorite when the count is zero (emits true), otherwise deletes it (emits false)
    public SingleSource setFavorite(final String name, Integer favoriteCount) {
        // A count of zero or less adds the favorite; any positive count deletes it.
        if (favoriteCount.intValue() <= 0) {
            return addFavorite(name).toSingle(() -> true);
        }
					return Single.create((SingleOnSubscribe<Integer>) emitter -> {
									SubredditDaoImpl subredditDaoImpl = (SubredditDaoImpl) database.subredditDao();
									subredditDaoImpl.database.assertNotSuspendingTransaction();
									// The shared delete statement is acquired on each subscription
									// and released in finally, even when the delete throws.
									SupportSQLiteStatement statement = subredditDaoImpl.deleteFavorite.acquire();
									if (name == null) {
											statement.bindNull(1);
									} else {
											statement.bindString(1, name);
									}
									subredditDaoImpl.database.beginTransaction();
									int deletedRows;
									try {
											// Because of NOCASE, the delete removes every favorite
											// whose name matches regardless of case; the row count
											// is emitted but then mapped away.
											deletedRows = statement.executeUpdateDelete();
											subredditDaoImpl.database.setTransactionSuccessful();
									} finally {
											subredditDaoImpl.database.endTransaction();
											subredditDaoImpl.deleteFavorite.release(statement);
									}
									emitter.onSuccess(Integer.valueOf(deletedRows));
					}).map((Function<Integer, Boolean>) deletedRows -> false);
    }

    @NonNull
    public Completable addFavorite(@NonNull String name) {
        // Deferred: the favorite row is written only when the returned Completable is subscribed.
        return Completable.fromCallable(new FavoriteInsertion((SubredditDaoImpl) database.subredditDao(), new FavoriteSubredditData(name)));
    }
}
