package app.lock.query;

import androidx.room.D_2;
import androidx.room.t_2;

import java.util.concurrent.Callable;

/**
 * Deletes all account rows in one transaction on each call; always returns null.
 */
public final class AccountClearCallable implements Callable<Object> {

    public final AccountDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        AccountDaoImpl dao = this.dao;
        D_2 deleteAll = dao.deleteAllAdapter;
        K1.f_2 statement = deleteAll.acquire();
        t_2 database = dao.database;
        database.beginTransaction();
        try {
            statement.C();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the adapter after the transaction ends, whether or not
            // the delete threw.
            deleteAll.release(statement);
        }
        return null;
    }

    public AccountClearCallable(AccountDaoImpl accountDaoImpl) {
        super();
        this.dao = accountDaoImpl;
    }
}
