/*
 * Removes old profile rows and forces paged lists to reload. deleteExpired turns the expiration
 * into a time cutoff. It then runs the profile DAO's prepared delete statement for that cutoff
 * inside a database transaction, and returns the statement to the DAO afterwards.
 * invalidateLiveData makes the data source behind a LiveData's current PagedList invalidate
 * itself, and returns null so a Callable can use it.
 */
package app.data.cache;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorites.dao.ProfileDaoImpl;
import app.favorites.dao.ProfileRepository;
import app.profiles.source.ProfileSource;

import java.util.Date;

public class ExpiredRowsDeleter {

    /**
     * Reached through its own database field to get the profile DAO; held for the whole life of
     * the deleter.
     */
    public final ProfileRepository database;

    public ExpiredRowsDeleter(@NonNull ProfileRepository database, @NonNull ProfileSource profileSource) {
        this.database = database;
    }

    // deletes every row stored before (now - expiration)
    public void deleteExpired(long expiration) {
        // Cutoff in epoch milliseconds; with expiration 600000 and a current time of 1000000, the
        // bound value is 400000.
        long threshold = new Date().getTime() - expiration;
        // The cast gives access to the DAO's prepared delete statement and its database, which are
        // used directly below.
        ProfileDaoImpl dao = (ProfileDaoImpl) database.database.profileDao();
        dao.database.assertNotSuspendingTransaction();
        // The statement comes from the DAO's pool, so it must be released in the finally block,
        // even when the delete throws.
        SupportSQLiteStatement statement = dao.deleteExpiredStatement.acquire();
        statement.bindLong(1, threshold);
        dao.database.beginTransaction();
        try {
            // setTransactionSuccessful runs only if this delete returns normally, so a failed
            // delete is rolled back by endTransaction.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteExpiredStatement.release(statement);
        }
    }


    /**
     * When the LiveData has no PagedList yet, nothing is invalidated and the method still returns
     * null.
     */
    public static Void invalidateLiveData(LiveData data) {
        if (data.getValue() != null) {
            ((PagedList) data.getValue()).getDataSource().invalidate();
        }
        return null;
    }

}
