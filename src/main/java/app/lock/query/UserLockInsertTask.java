/*
 * Writes one DeviceUser through the DeviceUserDaoImpl's update adapter inside a Room transaction
 * on each call(), returning null.
 */
package app.lock.query;

import app.api.model.DeviceUser;
import java.util.concurrent.Callable;

public final class UserLockInsertTask implements Callable {
    public final DeviceUserDaoImpl dao;
    public final DeviceUser entity;

    public UserLockInsertTask(DeviceUserDaoImpl deviceUserDao, DeviceUser deviceUser) {
        this.dao = deviceUserDao;
        this.entity = deviceUser;
    }

    @Override
    public final Object call() throws Exception {
        androidx.room.RoomDatabase database = this.dao.db;
        database.beginTransaction();
        try {
            // If handle throws, the transaction ends without being marked successful and the write
            // is rolled back; no statement is acquired here, so only endTransaction needs the
            // finally.
            this.dao.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
        }
    }
}
