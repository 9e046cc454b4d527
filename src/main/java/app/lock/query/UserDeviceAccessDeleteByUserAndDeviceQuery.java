/*
 * Shared DELETE for one user on one device: parameter 1 binds user_id and parameter 2 binds
 * device_id. UserDeviceAccessDao.updateStatus follows this order when it binds str2 and then str.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeviceAccessDeleteByUserAndDeviceQuery extends SharedSQLiteStatement {
    public UserDeviceAccessDeleteByUserAndDeviceQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_device_access_profiles WHERE user_device_access_profiles.user_id = ? AND user_device_access_profiles.device_id = ?";
    }
}
