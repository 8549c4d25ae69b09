// Stand-in for room-rxjava2's androidx.room.EmptyResultSetException (library not served): a query for
// a Single found no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
