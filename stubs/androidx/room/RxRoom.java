// Stand-in for room-rxjava2's androidx.room.RxRoom (library not served): runs a query as an RxJava
// Single.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    private RxRoom() {
    }

    /** Emits the query's value, or fails with EmptyResultSetException when it gives none. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(() -> {
            final T value = callable.call();
            // In the library, generated queries throw this, not createSingle.
            if (value == null) {
                throw new EmptyResultSetException("Query returned empty result set");
            }
            return value;
        });
    }
}
