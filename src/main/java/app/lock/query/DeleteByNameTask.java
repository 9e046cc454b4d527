package app.lock.query;

import java.util.concurrent.Callable;

/**
 * Deletes the rows for one user ID through the DAO's delete-by-user query. The query is bound
 * before the transaction opens and released after it ends.
 */
public final class DeleteByNameTask implements Callable {

    public final UserDeviceAccessDao database;

    public final String userId;

    public DeleteByNameTask(UserDeviceAccessDao userDeviceAccessDao, String str) {
        this.database = userDeviceAccessDao;
        this.userId = str;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.D_2 deleteByUserQuery = this.database.deleteByUserQuery;
        K1.f_2 statement = deleteByUserQuery.acquire();
        String str = this.userId;
        if (str == null) {
            statement.J(1);
        } else {
            statement.x(1, str);
        }
        androidx.room.t_2 roomDatabase = this.database.database;
        roomDatabase.beginTransaction();
        try {
            // If execution throws, the finally block still ends the transaction and releases the
            // statement.
            statement.C();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
            deleteByUserQuery.release(statement);
        }
    }
}
