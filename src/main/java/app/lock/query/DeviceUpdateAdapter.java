/*
 * Writes a Lock.DeviceUpdateUpdate into an existing locks row. createQuery gives an UPDATE of
 * twelve columns keyed on lock_guid, and bind fills the thirteen placeholders from the update
 * object in SET-list order. LockDaoImpl.updateDeviceUpdate calls handle on this adapter inside a
 * transaction. OR ABORT makes a constraint failure undo this one statement and surface as an
 * exception instead of replacing rows.
 */
package app.lock.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvelix.home.mlhome.data.model.Lock;

import app.json.StringListConverter;

public final class DeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public DeviceUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Index 1 writes lock_guid with the same getter that feeds the WHERE placeholder, so the
        // row keeps its key. A null guid binds NULL to both, and because NULL = NULL is never true
        // in SQL, no row is touched.
        return "UPDATE OR ABORT `locks` SET `lock_guid` = ?,`device_id` = ?,`counters_configuration_counter` = ?,`counters_primary_passcode_counter` = ?,`counters_secondary_passcode_counter` = ?,`update_display_name` = ?,`update_added_on` = ?,`update_note` = ?,`update_commands` = ?,`device_update_handle` = ?,`update_status` = ?,`is_update_needed` = ? WHERE `lock_guid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any other type. Every nullable field below is
        // bound as NULL when absent, so the column is cleared rather than left holding its old
        // value.
        Lock.DeviceUpdateUpdate deviceUpdateUpdate = (Lock.DeviceUpdateUpdate) o;
        if (deviceUpdateUpdate.getLock_guid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceUpdateUpdate.getLock_guid());
        }
        if (deviceUpdateUpdate.getDevice_id() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, deviceUpdateUpdate.getDevice_id());
        }
        if (deviceUpdateUpdate.getCounters_configuration_counter() == null) {
            statement.bindNull(3);
        } else {
            // The boxed counter is unboxed into bindLong only after the null test, which is why
            // each counter takes the two-branch form.
            statement.bindLong(3, deviceUpdateUpdate.getCounters_configuration_counter());
        }
        if (deviceUpdateUpdate.getCounters_primary_passcode_counter() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, deviceUpdateUpdate.getCounters_primary_passcode_counter());
        }
        if (deviceUpdateUpdate.getCounters_secondary_passcode_counter() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, deviceUpdateUpdate.getCounters_secondary_passcode_counter());
        }
        if (deviceUpdateUpdate.getUpdate_display_name() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, deviceUpdateUpdate.getUpdate_display_name());
        }
        if (deviceUpdateUpdate.getUpdate_added_on() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, deviceUpdateUpdate.getUpdate_added_on());
        }
        if (deviceUpdateUpdate.getUpdate_note() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, deviceUpdateUpdate.getUpdate_note());
        }
        // update_commands has no null branch: the list is always passed through
        // StringListConverter.fromList and bound as text, which LockDaoImpl later turns back with
        // toList.
        statement.bindString(9, StringListConverter.fromList(deviceUpdateUpdate.getUpdate_commands()));
        if (deviceUpdateUpdate.getDevice_update_handle() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, deviceUpdateUpdate.getDevice_update_handle());
        }
        if (deviceUpdateUpdate.getUpdate_status() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, deviceUpdateUpdate.getUpdate_status());
        }
        // is_update_needed is bound straight from the getter as a long, with no NULL case.
        statement.bindLong(12, deviceUpdateUpdate.is_update_needed());
        // This second lock_guid binding feeds the WHERE clause, the thirteenth placeholder in
        // createQuery.
        if (deviceUpdateUpdate.getLock_guid() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, deviceUpdateUpdate.getLock_guid());
        }
    }
}
