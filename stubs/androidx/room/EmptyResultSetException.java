/*
 * Stand-in for room-rxjava2's EmptyResultSetException (not served by Maven Central): a query that had to yield a row
 * yielded none.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
