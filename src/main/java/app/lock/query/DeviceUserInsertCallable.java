/*
 * Runs one DeviceUser insert through the DAO's insert adapter inside a transaction when called,
 * for use with Completable.fromCallable, which ignores the null it returns.
 */
package app.lock.query;

import androidx.room.RoomDatabase;

import app.api.model.DeviceUser;

import java.util.concurrent.Callable;

public final class DeviceUserInsertCallable implements Callable {
    public final DeviceUserDaoImpl dao;
    public final DeviceUser user;

    @Override
    public final Object call() throws java.lang.Exception {
        DeviceUserInsertCallable v = this;
        DeviceUserDaoImpl dao = v.dao;
        RoomDatabase dx2 = dao.db;
        dx2.beginTransaction();
        try {
            dao.insertAdapter.insert(v.user);
            dx2.setTransactionSuccessful();
        }
        finally {
            // Without setTransactionSuccessful, endTransaction rolls back, so a failed insert
            // leaves the table unchanged and its exception reaches the caller.
            dx2.endTransaction();
        }
        return null;
    }

    public DeviceUserInsertCallable(DeviceUserDaoImpl userDao, DeviceUser ux) {
        this.dao=userDao;
        this.user=ux;
    }
}
