/*
 * Runs the UserDeviceAccessDao's shared delete-all statement inside a Room transaction each time
 * call() is invoked, returning null on success.
 */
package app.lock.query;

import java.util.concurrent.Callable;

public final class ClearTableTask implements Callable {

    public final UserDeviceAccessDao database;

    public ClearTableTask(UserDeviceAccessDao userDeviceAccessDao) {
        this.database = userDeviceAccessDao;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.SharedSQLiteStatement deleteAllQuery = this.database.deleteAllQuery;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllQuery.acquire();
        androidx.room.RoomDatabase roomDatabase = this.database.database;
        roomDatabase.beginTransaction();
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
            // endTransaction in the finally block rolls the delete back.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
            // Released after the transaction ends, whether or not the delete succeeded, so the
            // shared statement can be acquired again by later calls.
            deleteAllQuery.release(statement);
        }
    }
}
