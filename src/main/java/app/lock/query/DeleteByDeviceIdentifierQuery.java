/*
 * Supplies Room with a reusable delete statement for locks rows whose lock_device_identifier
 * equals the single argument bound at index 1.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByDeviceIdentifierQuery extends SharedSQLiteStatement {
    public DeleteByDeviceIdentifierQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM locks WHERE locks.lock_device_identifier = ?";
    }
}
