/*
 * Inserts one favorite profile through the DAO's insertion adapter inside a database transaction,
 * for use with Completable.fromCallable.
 */
package app.favorites.dao;

import app.profiles.entity.FavoriteProfile;

import java.util.concurrent.Callable;

public class InsertFavoriteCallable implements Callable {
    public final ProfileDaoImpl dao;
    public final FavoriteProfile favorite;

    public InsertFavoriteCallable(ProfileDaoImpl dao, FavoriteProfile favorite) {
        this.dao = dao;
        this.favorite = favorite;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.favoriteInsertionAdapter.insert(favorite);
            // Only reached if the insert did not throw, so a failed insert is rolled back when
            // endTransaction runs.
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
