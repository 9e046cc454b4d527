/*
 * Room callable that runs a prepared query against the DAO's database and maps every result row to
 * a LockUserEntry, building its schedule, weekday flags, permission map and lock status from named
 * columns. Each column is found by name once before the row loop, so the query may select them in
 * any order but must include all fifteen. The query object stays bound until this callable is
 * finalized, so call may run more than once, and the cursor is closed after each run.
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
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockUsersByColumnQuery implements Callable<List<LockUserEntry>> {
  // Prepared statement with its arguments bound; owned by this callable until finalize hands it
  // back through release.
  public final RoomSQLiteQuery query;

  public final UserDeviceAccessDao dao;

  public LockUsersByColumnQuery(UserDeviceAccessDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  // Release happens at garbage collection rather than after call, so repeated calls on the same
  // instance keep a usable query.
  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public final List<LockUserEntry> call() throws Exception {
    // The cursor is used directly rather than copied, and no cancellation signal is passed, so a
    // run cannot be interrupted here.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws when a name is absent, so a renamed column stops the query
      // instead of yielding wrong data.
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "start_hour");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "end_hour");
      final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
      final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
      final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
      final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
      final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
      final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
      final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfUserLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userLockStatus");
      final int _cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
      final int _cursorIndexOfEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "ends");
      // Presized to the row count; an empty result returns an empty list, never null.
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
        // The raw permissions text, possibly null, is parsed into a name-to-flag map by the
        // converter.
        final Map<String, Boolean> _tmpPermissions = BooleanMapConverter.parseBooleanMap(_tmp);
        // Kept as a boxed Integer so that a NULL status column reaches fromInt as null instead of
        // being read as a number.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUserLockStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfUserLockStatus);
        }
        final UserLockStatus _tmpUserLockStatus = UserLockStatus.Companion.fromInt(_tmp_1);
        final WeekDays _tmpSchedule_weekDays = new WeekDays();
        final int _tmp_2;
        // Weekday columns are read without a null check, unlike the text columns; any non-zero
        // value means the day is on, so 1 gives true and 0 gives false.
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
        // The schedule is filled field by field and gets its weekday flags last, just before it is
        // wrapped into the entry.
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
        _tmpSchedule.setWeekDays(_tmpSchedule_weekDays);
        final LockUserEntry _item;
        _item = new LockUserEntry(_tmpUserId,_tmpDeviceId,_tmpSchedule,_tmpPermissions,_tmpUserLockStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a lookup or conversion throws mid-loop.
      _cursor.close();
    }
  }
}
