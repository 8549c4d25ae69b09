/*
 * Runs a prepared Room query against the DAO's database and turns every row into a
 * FavoriteProfile, returning them as a list. The paging source hands it to RxRoom.createSingle.
 * The pooled query object stays bound for the callable's lifetime and is only released when this
 * callable is finalized.
 */
package app.favorites.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.profiles.entity.FavoriteProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FavoriteProfileQuery implements Callable {
    public final ProfileDaoImpl dao;

    public final RoomSQLiteQuery query;

    public FavoriteProfileQuery(ProfileDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column indexes are resolved once, before the loop; a missing column throws rather
            // than reading the wrong field, and the finally block still closes the cursor.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int avatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int addedAt = CursorUtil.getColumnIndexOrThrow(cursor, "added_at");

            List<FavoriteProfile> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                FavoriteProfile item = new FavoriteProfile(cursor.getString(id),
                        cursor.getString(name));
                item.avatar = cursor.getString(avatar);
                item.description = cursor.getString(description);
                item.addedAt = cursor.getLong(addedAt);
                result.add(item);
            }

            return result;
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
