/*
 * Clears the DeviceUserDaoImpl's table by running its shared delete-all statement in a Room
 * transaction on each call(), which returns null.
 */
package app.lock.query;

import java.util.concurrent.Callable;

public final class DeleteAllTask implements Callable {
    public final DeviceUserDaoImpl dao;

    public DeleteAllTask(DeviceUserDaoImpl deviceUserDao) {
        this.dao = deviceUserDao;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.SharedSQLiteStatement deleteAllAdapter = this.dao.deleteAllAdapter;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllAdapter.acquire();
        androidx.room.RoomDatabase database = this.dao.db;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
        } finally {
            // Reached on success and failure alike: without setTransactionSuccessful the delete is
            // rolled back, and the acquired statement is released whether the delete succeeds or
            // fails.
            database.endTransaction();
            deleteAllAdapter.release(statement);
        }
    }
}
