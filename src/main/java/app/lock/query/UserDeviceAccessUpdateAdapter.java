/*
 * Binds a LockUserEntry to an UPDATE OR REPLACE of user_device_access_profiles that rewrites all
 * 15 columns of the row matching its user_id and device_id. Parameters 1 to 15 are the new values,
 * bound the same way the insert adapters bind them. Parameters 16 and 17 repeat the two ids for
 * the WHERE clause. Because of OR REPLACE, if the new values clash with a different existing row
 * under a uniqueness constraint, that other row is deleted instead of the update failing.
 */
package app.lock.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.api.model.LockSchedule;
import app.api.model.LockUserEntry;
import app.api.model.WeekDays;

import com.google.gson.Gson;
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus;

import kotlin.jvm.internal.Intrinsics;

public final class UserDeviceAccessUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UserDeviceAccessUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement db, Object obj) {
        LockUserEntry lockUserEntry = (LockUserEntry) obj;
        if (lockUserEntry.getUserId() == null) {
            db.bindNull(1);
        } else {
            db.bindString(1, lockUserEntry.getUserId());
        }
        if (lockUserEntry.getDeviceId() == null) {
            db.bindNull(2);
        } else {
            db.bindString(2, lockUserEntry.getDeviceId());
        }
        // Permissions go in as Gson JSON text; a null object yields the string null.
        String json = new Gson().toJson((Object) lockUserEntry.getPermissions());
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        db.bindString(3, json);
        UserLockStatus userLockStatus = lockUserEntry.lockStatus;
        Integer value = userLockStatus != null ? userLockStatus.getValue() : null;
        if (value == null) {
            db.bindNull(4);
        } else {
            db.bindLong(4, (long) value.intValue());
        }
        LockSchedule lockScheduleSettings = lockUserEntry.schedule;
        if (lockScheduleSettings != null) {
            if (lockScheduleSettings.getStarts() == null) {
                db.bindNull(5);
            } else {
                db.bindString(5, lockScheduleSettings.getStarts());
            }
            if (lockScheduleSettings.getEnds() == null) {
                db.bindNull(6);
            } else {
                db.bindString(6, lockScheduleSettings.getEnds());
            }
            // start_hour and end_hour are read as primitive ints, so they are never NULL when a
            // schedule is present.
            db.bindLong(7, (long) lockScheduleSettings.getStartHour());
            db.bindLong(8, (long) lockScheduleSettings.getEndHour());
            WeekDays weekDays = lockScheduleSettings.getWeekDays();
            if (weekDays != null) {
                db.bindLong(9, weekDays.isMonday() ? 1 : 0);
                db.bindLong(10, weekDays.isTuesday() ? 1 : 0);
                db.bindLong(11, weekDays.isWednesday() ? 1 : 0);
                db.bindLong(12, weekDays.isThursday() ? 1 : 0);
                db.bindLong(13, weekDays.isFriday() ? 1 : 0);
                db.bindLong(14, weekDays.isSaturday() ? 1 : 0);
                db.bindLong(15, weekDays.isSunday() ? 1 : 0);
            } else {
                // A schedule without weekDays stores NULL, not 0, in all seven day columns.
                db.bindNull(9); db.bindNull(10); db.bindNull(11); db.bindNull(12);
                db.bindNull(13);
                db.bindNull(14);
                db.bindNull(15);
            }
        } else {
            db.bindNull(5); db.bindNull(6); db.bindNull(7); db.bindNull(8);
            db.bindNull(9); db.bindNull(10); db.bindNull(11); db.bindNull(12);
            db.bindNull(13);
            db.bindNull(14);
            db.bindNull(15);
        }
        // The WHERE values come from the same entry as the SET values, so the ids are rewritten to
        // themselves. To target a different row, the entry's ids must change. A null id binds
        // NULL, which matches no row.
        if (lockUserEntry.getUserId() == null) {
            db.bindNull(16);
        } else {
            db.bindString(16, lockUserEntry.getUserId());
        }
        if (lockUserEntry.getDeviceId() == null) {
            db.bindNull(17);
        } else {
            db.bindString(17, lockUserEntry.getDeviceId());
        }
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `user_device_access_profiles` SET `user_id` = ?,`device_id` = ?,`permissions` = ?,`userLockStatus` = ?,`starts` = ?,`ends` = ?,`start_hour` = ?,`end_hour` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ? WHERE `user_id` = ? AND `device_id` = ?";
    }
}
