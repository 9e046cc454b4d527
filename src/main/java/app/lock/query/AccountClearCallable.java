/*
 * Deletes every row of the account table when called, using the DAO's shared DELETE statement
 * inside one transaction. It returns null because clearAccounts wraps it in a Completable, which
 * ignores the value.
 */
package app.lock.query;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class AccountClearCallable implements Callable<Object> {

    public final AccountDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        AccountDaoImpl dao = this.dao;
        SharedSQLiteStatement deleteAll = dao.deleteAllAdapter;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAll.acquire();
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction so the shared statement is handed back even when
            // the delete throws.
            deleteAll.release(statement);
        }
        return null;
    }

    public AccountClearCallable(AccountDaoImpl accountDaoImpl) {
        super();
        this.dao = accountDaoImpl;
    }
}
