/*
 * Shared statement that removes every row from user_device_access_profiles. It takes no
 * parameters, so callers bind nothing before executing it.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeviceAccessDeleteAllQuery extends SharedSQLiteStatement {
    public UserDeviceAccessDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_device_access_profiles";
    }
}
