/*
 * Room callable that runs a prepared query on the DAO's database and turns each row into a
 * LockUserEntry, like the named-column variant but addressing columns by position. Positions zero
 * to fourteen must match the query's select order: starts, ends, start hour, end hour, Monday to
 * Sunday, user id, device id, permissions and lock status. The query is released only at
 * finalization, so call can be repeated, and each run closes its cursor.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.api.model.LockSchedule;
import app.api.model.LockUserEntry;
import app.api.model.WeekDays;
import app.json.BooleanMapConverter;
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockUsersQuery implements Callable<List<LockUserEntry>> {
  public final RoomSQLiteQuery query;

  public final UserDeviceAccessDao dao;

  public LockUsersQuery(UserDeviceAccessDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public final List<LockUserEntry> call() throws Exception {
    // The cursor is read directly, not copied, and runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // columns are read by their fixed position in the query result
      final int _cursorIndexOfStarts = 0;
      final int _cursorIndexOfEnds = 1;
      final int _cursorIndexOfStartHour = 2;
      final int _cursorIndexOfEndHour = 3;
      final int _cursorIndexOfMonday = 4;
      final int _cursorIndexOfTuesday = 5;
      final int _cursorIndexOfWednesday = 6;
      final int _cursorIndexOfThursday = 7;
      final int _cursorIndexOfFriday = 8;
      final int _cursorIndexOfSaturday = 9;
      final int _cursorIndexOfSunday = 10;
      final int _cursorIndexOfUserId = 11;
      final int _cursorIndexOfDeviceId = 12;
      final int _cursorIndexOfPermissions = 13;
      final int _cursorIndexOfUserLockStatus = 14;
      // Presized to the row count; no rows give an empty list rather than null.
      final List<LockUserEntry> _result = new ArrayList<LockUserEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissions);
        }
        // Permissions text, null when the column is NULL, goes to the converter to become a
        // name-to-flag map.
        final Map<String, Boolean> _tmpPermissions = BooleanMapConverter.parseBooleanMap(_tmp);
        // Boxed so that a NULL status column stays null for fromInt rather than being turned into
        // a number.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUserLockStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserLockStatus);
        }
        final UserLockStatus _tmpUserLockStatus = UserLockStatus.Companion.fromInt(_tmp_1);
        final WeekDays _tmpSchedule_weekDays = new WeekDays();
        final int _tmp_2;
        // Weekday columns carry no null check; a non-zero value such as 1 sets the day on, and 0
        // sets it off.
        _tmp_2 = _cursor.getInt(_cursorIndexOfMonday);
        _tmpSchedule_weekDays.setMonday(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTuesday);
        _tmpSchedule_weekDays.setTuesday(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfWednesday);
        _tmpSchedule_weekDays.setWednesday(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfThursday);
        _tmpSchedule_weekDays.setThursday(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFriday);
        _tmpSchedule_weekDays.setFriday(_tmp_6 != 0);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSaturday);
        _tmpSchedule_weekDays.setSaturday(_tmp_7 != 0);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSunday);
        _tmpSchedule_weekDays.setSunday(_tmp_8 != 0);
        final LockSchedule _tmpSchedule = new LockSchedule();
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStarts)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStarts);
        }
        _tmpSchedule.setStarts(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfEnds)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfEnds);
        }
        _tmpSchedule.setEnds(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfStartHour);
        _tmpSchedule.setStartHour(_tmp_11);
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfEndHour);
        _tmpSchedule.setEndHour(_tmp_12);
        // Weekday flags are attached last, after the times and hours; the schedule is then wrapped
        // with the ids, permissions and status.
        _tmpSchedule.setWeekDays(_tmpSchedule_weekDays);
        final LockUserEntry _item;
        _item = new LockUserEntry(_tmpUserId,_tmpDeviceId,_tmpSchedule,_tmpPermissions,_tmpUserLockStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor on success and on any exception thrown while mapping
      // rows.
      _cursor.close();
    }
  }
}
