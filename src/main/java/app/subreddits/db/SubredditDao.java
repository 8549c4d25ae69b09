/*
 * Builds the filtered, ordered and paged subreddit queries by hand and leaves the Room-generated
 * subclass to run them. findSubreddits joins buildWhereClause with an ORDER BY and a LIMIT, then
 * hands the SQL to SubredditListQuery on the SubredditDaoImpl it casts itself to.
 * SubredditRepository reuses buildWhereClause for its count query, so counts and pages see the
 * same rows.
 */
package app.subreddits.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.data.subreddit.model.SubredditData;

import android.text.TextUtils;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class SubredditDao {
    /**
     * Only offset and count are bound as arguments; search text, categories and the blacklist
     * filter are written into the SQL text. The cast needs this instance to be a SubredditDaoImpl,
     * and the query runs each time the Maybe is subscribed.
     */
    public Maybe<List<SubredditData>> findSubreddits(@Nullable String searchText, @NonNull List<Integer> categories, int blacklistFilterType, int order, int offset, int count) {
        List<Integer> params = new ArrayList<>();
        StringBuilder sb = new StringBuilder("SELECT * FROM subreddits")
                .append(buildWhereClause(searchText, categories, blacklistFilterType));
        // Order 0 sorts by position, then name; every other value sorts by name alone.
        sb.append(order == 0 ? " ORDER BY position ASC, name ASC  " : " ORDER BY name ASC  ");
        // SQLite's LIMIT a, b form takes the offset first, so offset 40 and count 20 return rows
        // 41 to 60.
        sb.append(" LIMIT ?, ?");
        params.add(offset);
        params.add(count);
        return Maybe.fromCallable(new SubredditListQuery(
                (SubredditDaoImpl) this,
                new SimpleSQLiteQuery(sb.toString(), params.toArray())));
    }

    @NonNull
    public final String buildWhereClause(@Nullable String searchText, @NonNull List<Integer> categories, int blacklistFilterType) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(searchText)) {
            sb.append("name LIKE '%' || '");
            // Single quotes are doubled so the text stays inside the SQL literal
            sb.append(searchText.replace("'", "''"));
            sb.append("' || '%' ESCAPE '\\'");
        }
        if (categories.size() > 0) {
            if (!sb.toString().isEmpty()) {
                sb.append(" AND ");
            }
            sb.append("category IN (");
            for (int i = 0; i < categories.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                // Category ids are Integers, so they are written into the SQL as plain digits.
                sb.append(categories.get(i));
            }
            sb.append(")");
        }
        // 0: no blacklist filter, 1: only blacklisted, otherwise: only not blacklisted
        if (blacklistFilterType != 0) {
            if (!sb.toString().isEmpty()) {
                sb.append(" AND ");
            }
            sb.append("blacklisted=");
            if (blacklistFilterType == 1) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.insert(0, " WHERE ");
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * COLLATE NOCASE makes the count match the name regardless of letter case.
     */
    @Query("SELECT COUNT(*) FROM favorites_subreddits WHERE name = :name  COLLATE NOCASE")
    public abstract Single<Integer> countFavorites(@NonNull String name);
}
