/*
 * Deletes the DeviceUserDaoImpl rows matching one id by binding it into the DAO's shared
 * delete-by-id statement and executing that in a Room transaction.
 */
package app.lock.query;

import java.util.concurrent.Callable;

public final class DeleteByGuidTask implements Callable {
    public final DeviceUserDaoImpl dao;
    public final String id;

    public DeleteByGuidTask(DeviceUserDaoImpl deviceUserDao, String str) {
        this.dao = deviceUserDao;
        this.id = str;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.RoomDatabase database = this.dao.db;
        androidx.room.SharedSQLiteStatement deleteByIdAdapter = this.dao.deleteByIdAdapter;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByIdAdapter.acquire();
        String str = this.id;
        // A null id is bound as SQL NULL at placeholder 1 rather than passed to bindString;
        // binding happens before the transaction starts.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
        } finally {
            // Runs even when the delete throws, rolling it back and handing the statement back to
            // its SharedSQLiteStatement.
            database.endTransaction();
            deleteByIdAdapter.release(statement);
        }
    }
}
