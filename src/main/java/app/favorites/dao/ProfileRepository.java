/*
 * Repository over the app database that toggles a profile's favorite state and numbers favorite
 * lists for paging. setFavorite chooses an insert or a delete from the current favorite count and
 * returns a Single of the new state. IndexAssigner applies assignPositions to each loaded page.
 */
package app.favorites.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrarix.data.source.profile.mapper.ProfileMapper;
import com.elrarix.database.Database;

import app.profiles.entity.FavoriteProfile;
import app.profiles.entity.Profile;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.ListIterator;

public class ProfileRepository {

    public final Database database;

    public ProfileRepository(@NonNull final Database database) {
        this.database = database;
    }

    // region Favorites

    public SingleSource setFavorite(final Profile profile, final Integer favoriteCount) {
        // A favoriteCount of 0 or less adds the profile and yields true. A positive favoriteCount deletes it by
        // id and yields false. favoriteCount is unboxed, so it must not be null.
        if (favoriteCount <= 0) {
            // Nothing runs until subscription; the Completable finishes after the insert
            // transaction, and then toSingle emits true.
            final ProfileDaoImpl dao = (ProfileDaoImpl) database.profileDao();
            final FavoriteProfile favorite = ProfileMapper.INSTANCE.profileDataToFavoriteProfileData(profile);
            return Completable.fromCallable(new InsertFavoriteCallable(dao, favorite))
                    .toSingle(() -> true);
        }

        // TODO: Will be `false` if the item was already marked as favorite!
        final String profileId = profile.profileId;
        // The delete body runs on the subscribing thread at subscription time, inside its own
        // transaction.
        return Single.create((SingleOnSubscribe<Integer>) emitter -> {
            final ProfileDaoImpl dao = (ProfileDaoImpl) database.profileDao();
            dao.database.assertNotSuspendingTransaction();
            final SupportSQLiteStatement statement = dao.deleteFavoriteStatement.acquire();
            if (profileId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, profileId);
            }
            dao.database.beginTransaction();
            int deleted;
            try {
                deleted = statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
                // Releasing in finally returns the shared statement even when the delete throws,
                // so later acquires can reuse it.
                dao.deleteFavoriteStatement.release(statement);
            }
            emitter.onSuccess(deleted);
        }).map((Function<Integer, Boolean>) deleted -> false);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static Boolean isPositive(final Integer n) {
        // A null argument throws NullPointerException when unboxed.
        return n > 0;
    }

    // endregion

    @SuppressWarnings("UnusedReturnValue")
    public static List<FavoriteProfile> assignPositions(int startPosition, List<FavoriteProfile> favoriteProfiles) {
        // startPosition advances once per item, so a start of 5 over three items assigns 5, 6 and
        // 7; the list is changed in place, and an empty list comes back untouched.
        for (ListIterator li = favoriteProfiles.listIterator(); li.hasNext(); ++startPosition) {
            FavoriteProfile item = (FavoriteProfile) li.next();
            item.indexInResponse = startPosition;
        }

        return favoriteProfiles;
    }
}
