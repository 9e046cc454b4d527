/*
 * Shared DELETE that removes a user's profiles on every device. Parameter 1 is the user_id, bound
 * by UserDeviceAccessDao.deleteByGuid.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeviceAccessDeleteByUserQuery extends SharedSQLiteStatement {
    public UserDeviceAccessDeleteByUserQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_device_access_profiles WHERE user_device_access_profiles.user_id = ?";
    }
}
