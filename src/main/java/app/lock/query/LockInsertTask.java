/*
 * Callable that runs the DAO's updateAdapter on the captured Lock inside one Room transaction and
 * returns null.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import com.evvelix.home.mlhome.data.model.Lock;

import java.util.concurrent.Callable;

public final class LockInsertTask implements Callable {
    public final LockDaoImpl this$0;
    public final Lock val$l;

    public LockInsertTask(LockDaoImpl dao, Lock l) {
        this.this$0 = dao;
        this.val$l = l;
    }

    @Override
    public final Object call() throws Exception {
        LockDaoImpl lockDaoImpl = this.this$0;
        RoomDatabase roomDatabase = lockDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            lockDaoImpl.updateAdapter.handle(this.val$l);
            // Success is marked only after handle returns; if handle throws, endTransaction in the
            // finally block rolls the write back and the exception reaches the caller of call.
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
