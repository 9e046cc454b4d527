/*
 * Supplies a reusable delete for locks rows matching lock_guid; LockDaoImpl.deleteLockById binds
 * the guid at index 1 and executes it.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByGuidQuery extends SharedSQLiteStatement {
    public DeleteByGuidQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM locks WHERE locks.lock_guid = ?";
    }
}
