/*
 * Deletes the listings rows of one request whose cached_time is at or before a cutoff, using the
 * DAO's shared statement inside a transaction, and returns the deleted row count as an Integer.
 */
package app.listings.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteByRequestCallable implements Callable {
    public final ListingDaoImpl dao;
    public final String requestId;
    public final long timeMillis;

    public DeleteByRequestCallable(ListingDaoImpl dao, String requestId, long timeMillis) {
        this.dao = dao;
        this.requestId = requestId;
        this.timeMillis = timeMillis;
    }

    @Override
    public Object call() {
        int i;
        SupportSQLiteStatement stmt = this.dao.deleteByRequestIdBefore.acquire();
        String cacheKey = this.requestId;
        if (cacheKey == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, cacheKey);
        }
        stmt.bindLong(2, this.timeMillis);
        // The finally block ends the transaction and returns the statement to the DAO on success
        // or failure; if setTransactionSuccessful is not reached, the delete is rolled back.
        this.dao.database.beginTransaction();
        try {
            i = stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Integer.valueOf(i);
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteByRequestIdBefore.release(stmt);
        }
    }
}
