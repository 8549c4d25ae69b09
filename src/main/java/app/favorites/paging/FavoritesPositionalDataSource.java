/*
 * Positional paging source that reads favorite profiles from the database page by page, ordered by
 * name descending, and reports the table's row count. Each loaded item carries its absolute
 * position in indexInResponse, which getItemKey returns as its key. The ad blocks list goes to the
 * base class.
 */
package app.favorites.paging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import com.elrarix.data.source.profile.mapper.ProfileMapper;

import app.paging.PositionalDataSource;
import app.favorites.dao.FavoriteProfileQuery;
import app.favorites.dao.IndexAssigner;
import app.favorites.dao.ProfileDaoImpl;
import app.favorites.dao.ProfileRepository;
import app.ads.model.AdMobBlock;
import app.profile.Profile;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class FavoritesPositionalDataSource extends PositionalDataSource {

    public final ProfileRepository repository;

    public FavoritesPositionalDataSource(@NonNull final ProfileRepository repository,
            @NonNull final List<AdMobBlock> items) {

        super(items);
        this.repository = repository;
    }

    @Override
    public List<Profile> loadItems(final int offset, final int limit) {
        final ProfileDaoImpl dao = (ProfileDaoImpl) repository.database.profileDao();
        // SQLite reads LIMIT a, b as offset a and count b, so offset 20 with limit 10 returns rows
        // 21 to 30, and IndexAssigner numbers them 20 to 29.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM favorites_profiles ORDER BY name DESC LIMIT ?, ?", 2);
        query.bindLong(1, offset);
        query.bindLong(2, limit);
        // The query runs on the io scheduler, but blockingGet holds the calling thread until the
        // mapped list is ready.
        return (List<Profile>) RxRoom.createSingle(new FavoriteProfileQuery(dao, query))
                .map(new IndexAssigner(offset))
                .map((Function<List, List>) list -> ProfileMapper.INSTANCE.listFavoriteProfileDataToListProfile(list))
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }

    @Override
    public int getItemKey(@NonNull final Object item) {
        return ((Profile) item).indexInResponse;
    }

    @Override
    public int getTotalCount(final int adapterOffset) {
        final ProfileDaoImpl dao = (ProfileDaoImpl) repository.database.profileDao();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM favorites_profiles", 0);
        dao.database.assertNotSuspendingTransaction();
        // This count runs synchronously on the caller's thread; an empty cursor yields 0, and the
        // pooled query is released right after.
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
