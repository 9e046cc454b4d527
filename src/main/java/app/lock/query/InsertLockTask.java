/*
 * Inserts one lock through the DAO's insertion adapter inside a single database transaction. It is
 * a Callable so it can be scheduled, and it returns null on success.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

import java.util.concurrent.Callable;

public final class InsertLockTask implements Callable<Object> {
    public final Lock lock;
    public final LockDaoImpl dao;

    public InsertLockTask(LockDaoImpl dao, Lock lock) {
        this.dao = dao;
        this.lock = lock;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.lock);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // Ending the transaction in finally rolls the insert back when insert throws, because
            // setTransactionSuccessful was never reached.
            this.dao.database.endTransaction();
        }
    }
}
