package app.lock.query;

import java.util.concurrent.Callable;

/**
 * Runs the delete-all statement inside one transaction and releases the statement in finally, even
 * on failure.
 */
public final class DeleteAllTask implements Callable {
    public final DeviceUserDaoImpl dao;

    public DeleteAllTask(DeviceUserDaoImpl deviceUserDao) {
        this.dao = deviceUserDao;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.D_2 deleteAllAdapter = this.dao.deleteAllAdapter;
        K1.f_2 statement = deleteAllAdapter.acquire();
        androidx.room.t_2 database = this.dao.__db;
        // The statement is acquired before the transaction opens and released only after the
        // transaction ends.
        database.beginTransaction();
        try {
            statement.C();
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(statement);
        }
    }
}
