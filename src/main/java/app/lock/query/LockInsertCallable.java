/*
 * Callable that writes one Lock through the DAO's updateAdapter inside a transaction and returns
 * the adapter's int result boxed as an Integer.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import com.evvelix.home.mlhome.data.model.Lock;

import java.util.concurrent.Callable;

public final class LockInsertCallable implements Callable {
    public final LockDaoImpl dao;
    public final Lock lock;

    public LockInsertCallable(LockDaoImpl lockDaoImpl, Lock lock) {
        this.dao = lockDaoImpl;
        this.lock = lock;
    }

    @Override
    public final Object call() throws Exception {
        LockDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            // handle returns the number of rows it affected. If it throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            int handle = dao.updateAdapter.handle(this.lock);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(handle);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
