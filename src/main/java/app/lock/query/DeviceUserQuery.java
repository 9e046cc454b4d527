/*
 * Reads every device_users row through a prepared Room query and builds one DeviceUser per row,
 * for RxRoom to call on each refresh. The query is held for the object's lifetime and returned to
 * Room's pool only in finalize, so each call reuses the same statement.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.api.model.DeviceUser;
import com.evvelix.home.mlhome.data.model.enums.InviteStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceUserQuery implements Callable<List<DeviceUser>> {
    public final DeviceUserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final List<DeviceUser> call() throws java.lang.Exception {
        DeviceUserQuery dq = DeviceUserQuery.this;
        DeviceUserDaoImpl du = dq.dao;
        RoomDatabase mx = du.db;
        RoomSQLiteQuery vq = dq.statement;
        // Columns are read by position 0, 1 and 2. The SELECT in getAll must keep the order
        // user_id, display_name, invite_status, or fields would be filled from the wrong column.
        Cursor q = androidx.room.util.DBUtil.query(mx, vq, false, null);
        try{
            // getCount presizes the list. The cursor is closed in finally even when mapping a row
            // throws.
            ArrayList<DeviceUser> ps6 = new ArrayList<>(q.getCount());
            while(q.moveToNext()){
                String id0;
                if(q.isNull(0)){
                    id0=null;
                }
                else{
                    id0 = q.getString(0);
                }
                String name;
                if(q.isNull(1)){
                    name=null;
                }
                else{
                    name = q.getString(1);
                }
                Integer si;
                if (q.isNull(2)) {
                    si = null;
                }
                else {
                    si = q.getInt(2);
                }
                int si0= si;
                InviteStatus ul = InviteStatus.Companion.fromInt(si0);
                DeviceUser user = new DeviceUser( id0, name, ul);
                ps6.add(user);
            }
            return ps6;
        }
        finally {
            q.close();
        }
    }

    public DeviceUserQuery(DeviceUserDaoImpl du, RoomSQLiteQuery vq) {
        this.dao=du;
        this.statement=vq;
    }
}
