/*
 * Callable that clears the lock table through the DAO's shared delete-all statement inside a
 * transaction, then returns null.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class LockDeleteAllCallable implements Callable {
    public final LockDaoImpl dao;

    public LockDeleteAllCallable(LockDaoImpl lockDaoImpl) {
        this.dao = lockDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        LockDaoImpl lockDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = lockDaoImpl.deleteAllStatement;
        // acquire hands out the shared compiled statement. It must be released after use, and the
        // finally block does this even when the delete throws.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        RoomDatabase roomDatabase = lockDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
        return null;
    }
}
