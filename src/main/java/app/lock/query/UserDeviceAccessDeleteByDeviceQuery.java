/*
 * Shared DELETE for all profiles of one device, where parameter 1 is the device_id.
 * UserDeviceAccessDao.deleteUser is the method that binds and runs it.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeviceAccessDeleteByDeviceQuery extends SharedSQLiteStatement {
    public UserDeviceAccessDeleteByDeviceQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_device_access_profiles WHERE user_device_access_profiles.device_id = ?";
    }
}
