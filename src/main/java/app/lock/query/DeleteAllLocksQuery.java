/*
 * Supplies Room with a reusable statement that deletes every row of the locks table; it takes no
 * bound arguments.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLocksQuery extends SharedSQLiteStatement {
    public DeleteAllLocksQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM locks";
    }
}
