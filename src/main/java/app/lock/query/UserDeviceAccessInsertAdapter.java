/*
 * Maps one LockUserEntry onto the 15 placeholders of an INSERT OR REPLACE into
 * user_device_access_profiles, so an insert that conflicts with an existing row overwrites it.
 * Parameters follow the column list in createQuery: first the ids, then the JSON permissions and
 * the status code, then the schedule fields and one flag per weekday.
 */
package app.lock.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.api.model.LockSchedule;
import app.api.model.LockUserEntry;
import app.api.model.WeekDays;

import com.google.gson.Gson;
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus;

import kotlin.jvm.internal.Intrinsics;

public final class UserDeviceAccessInsertAdapter extends EntityInsertionAdapter {
    public UserDeviceAccessInsertAdapter(RoomDatabase roomDatabase) {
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
        // Permissions are stored as a JSON string from a fresh Gson. A null permissions value
        // serializes to the text null, so column 3 is never SQL NULL.
        String json = new Gson().toJson((Object) lockUserEntry.getPermissions());
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        db.bindString(3, json);
        UserLockStatus userLockStatus = lockUserEntry.lockStatus;
        // The enum's integer value is stored, not its name. A missing status becomes SQL NULL.
        Integer value = userLockStatus != null ? userLockStatus.getValue() : null;
        if (value == null) {
            db.bindNull(4);
        } else {
            db.bindLong(4, (long) value.intValue());
        }
        // Without a schedule, columns 5 to 15 are all bound to NULL below. With a schedule, the
        // start and end hours are always bound as numbers, and the weekday flags are NULL only
        // when weekDays is missing.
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
            db.bindLong(7, (long) lockScheduleSettings.getStartHour());
            db.bindLong(8, (long) lockScheduleSettings.getEndHour());
            WeekDays weekDays = lockScheduleSettings.getWeekDays();
            if (weekDays != null) {
                // Each weekday is stored as 1 or 0. For example, a Monday-to-Friday schedule binds
                // 1,1,1,1,1 to columns 9 to 13 and 0,0 to columns 14 and 15.
                db.bindLong(9, weekDays.isMonday() ? 1 : 0);
                db.bindLong(10, weekDays.isTuesday() ? 1 : 0);
                db.bindLong(11, weekDays.isWednesday() ? 1 : 0);
                db.bindLong(12, weekDays.isThursday() ? 1 : 0);
                db.bindLong(13, weekDays.isFriday() ? 1 : 0);
                db.bindLong(14, weekDays.isSaturday() ? 1 : 0);
                db.bindLong(15, weekDays.isSunday() ? 1 : 0);
                return;
            }
            db.bindNull(9); db.bindNull(10); db.bindNull(11); db.bindNull(12);
            db.bindNull(13);
            db.bindNull(14);
            db.bindNull(15);
            return;
        }
        db.bindNull(5); db.bindNull(6); db.bindNull(7); db.bindNull(8);
        db.bindNull(9); db.bindNull(10); db.bindNull(11); db.bindNull(12);
        db.bindNull(13);
        db.bindNull(14);
        db.bindNull(15);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user_device_access_profiles` (`user_id`,`device_id`,`permissions`,`userLockStatus`,`starts`,`ends`,`start_hour`,`end_hour`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
