package app.listings.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes listings rows for one request cached at or before timeMillis, and returns the deleted
 * row count.
 */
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
        SupportSQLiteStatement acquire = this.dao.deleteByRequestIdBefore.acquire();
        String str = this.requestId;
        // A null requestId binds NULL, and request_id = NULL matches no row, so nothing is
        // deleted.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, this.timeMillis);
        this.dao.database.beginTransaction();
        try {
            i = acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Integer.valueOf(i);
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteByRequestIdBefore.release(acquire);
        }
    }
}
