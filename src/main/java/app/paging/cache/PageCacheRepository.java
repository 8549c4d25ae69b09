/*
 * Keeps a local comment cache in step with a remote comment source and drives the paged comment
 * data source. loadPage either resets the data source directly, or first fetches comments remotely
 * on the io scheduler, replaces the cached rows in one transaction and then resets it. The
 * MutableLiveData it returns becomes the data source's retryState and receives an ERROR LoadState
 * if the fetch fails. The two delete methods run prepared DAO statements inside a transaction to
 * drop rows older than a cutoff.
 */
package app.paging.cache;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comments.CommentsRequestParams;
import app.paging.LoadState;
import app.paging.PagedDataSource;
import app.paging.comments.CommentDataSourceFactory;
import app.paging.comments.db.CommentDao_Impl;
import app.paging.comments.db.CommentRepository;
import app.comments.entity.CommentEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class PageCacheRepository {

    public final CommentRepository cacheDao;

    public final app.comments.repository.CommentRepository remoteSource;

    public PageCacheRepository(
            @NonNull app.comments.repository.CommentRepository remoteSource,
            @NonNull CommentRepository cacheDao
    ) {
        this.remoteSource = remoteSource;
        this.cacheDao = cacheDao;
    }

    /**
     * Binds the request's key and a cutoff of now minus clearCacheTtl (milliseconds) to the
     * delete-by-request-and-time statement. For example, a ttl of 60000 at a time of 1000000 gives
     * a cutoff of 940000.
     */
    public void deleteCacheEntry(CommentsRequestParams requestData) {
        final CommentRepository cacheDb = this.cacheDao;
        final String key = CommentEntity.requestKey(requestData);
        final long ttl = requestData.clearCacheTtl;
        final long expiry = new Date().getTime() - ttl;
        final CommentDao_Impl dao = (CommentDao_Impl) cacheDb.database.commentDao();
        // Fails if called from inside a suspending transaction.
        dao.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteByRequestAndTime.acquire();
        // A null key is bound with bindNull rather than bindString.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        statement.bindLong(2, expiry);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteByRequestAndTime.release(statement);
        }
    }

    /**
     * Returns a new MutableLiveData at once. It becomes the data source's retryState, and an ERROR
     * state is posted to it if the remote fetch fails.
     */
    public LiveData loadPage(
            CommentsRequestParams requestData,
            final CommentDataSourceFactory dataSourceFactory,
            final LiveData list,
            final Boolean forceQueryDatabase
    ) {
        final MutableLiveData requestState = new MutableLiveData();
        // Works on a clone with the initial value cleared, so the caller's requestData keeps its
        // own initial value.
        final CommentsRequestParams params = requestData.clone();
        params.setInitial(null);


        // With caching off, no remote fetch happens. The data source is marked as waiting for its
        // initial load and invalidated, so the paging library builds a new one.
        if (!requestData.useCache) {
            final PagedDataSource dataSource = dataSourceFactory.dataSource;
            dataSource.waitingForInitial = true;
            dataSource.retryState = requestState;
            dataSource.invalidate();

            return requestState;
        }

        // The fetch is subscribed on the io scheduler, so both callbacks run off the main thread;
        // that is why the error path uses postValue.
        this.remoteSource.fetchComments(params)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (Consumer<List<CommentEntity>>) entities -> {
                            CommentRepository cacheDb = PageCacheRepository.this.cacheDao;
                            // Replacing the cached comments inside one transaction keeps the
                            // delete and insert together.
                            cacheDb.database.runInTransaction(
                                    () -> {
                                        cacheDb.replaceComments(params, entities);
                                    }
                            );

                            // Accesses the first item of the currently loaded list, if any
                            if (list.getValue() != null && !((PagedList) list.getValue()).isEmpty()) {
                                ((PagedList) list.getValue()).get(0);
                            }

                            // The data source is reset only after the cache write has finished, so
                            // the reload that invalidate triggers starts after the new rows are
                            // stored.
                            PagedDataSource dataSource = dataSourceFactory.dataSource;
                            dataSource.waitingForInitial = true;
                            dataSource.retryState = requestState;
                            dataSource.invalidate();
                        },
                        (Consumer<Throwable>) th -> requestState.postValue(
                                new LoadState(LoadState.State.ERROR, th.getMessage(), null, null))
                );
        return requestState;
    }

    /**
     * Performs the same reset as loadPage, but its retryState is a fresh MutableLiveData that no
     * caller holds; it returns null to fit Callable.
     */
    public static Void invalidateDataSource(CommentDataSourceFactory factory) {
        final PagedDataSource dataSource = factory.dataSource;
        final MutableLiveData state = new MutableLiveData();
        dataSource.waitingForInitial = true;
        dataSource.retryState = state;
        dataSource.invalidate();
        return null;
    }

    /**
     * Binds now minus timeToLive, in milliseconds, to the delete-older-than statement. For
     * example, 3600000 targets rows older than one hour. It uses the same assert, transaction and
     * release pattern as deleteCacheEntry.
     */
    public void deleteCacheOlderThan(long timeToLive) {
        final CommentRepository cacheDb = this.cacheDao;

        final long expiry = new Date().getTime() - timeToLive;
        final CommentDao_Impl dao = (CommentDao_Impl) cacheDb.database.commentDao();
        dao.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteOlderThan.acquire();
        statement.bindLong(1, expiry);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteOlderThan.release(statement);
        }
    }
}
