/*
 * Deletes the UserDeviceAccessDao rows for one user id through the DAO's shared delete-by-user
 * statement, executed in a Room transaction on each call().
 */
package app.lock.query;

import java.util.concurrent.Callable;

public final class DeleteByNameTask implements Callable {

    public final UserDeviceAccessDao database;

    /**
     * Bound into the statement's first placeholder; may be null.
     */
    public final String userId;

    public DeleteByNameTask(UserDeviceAccessDao userDeviceAccessDao, String str) {
        this.database = userDeviceAccessDao;
        this.userId = str;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.SharedSQLiteStatement deleteByUserQuery = this.database.deleteByUserQuery;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByUserQuery.acquire();
        String str = this.userId;
        // Null is bound as SQL NULL instead of going through bindString, which would not accept
        // it.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        androidx.room.RoomDatabase roomDatabase = this.database.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            // Ending without setTransactionSuccessful rolls back a failed delete; the statement is
            // released either way.
            roomDatabase.endTransaction();
            deleteByUserQuery.release(statement);
        }
    }
}
