/*
 * Runs the prepared select over the timezones table and maps each cursor row to an MLTimeZone, for
 * RxRoom to call whenever it refreshes the getAll flowable. The statement stays acquired while
 * this object lives and goes back to Room's pool in finalize.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.api.model.MLTimeZone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TimeZoneQuery implements Callable<List<MLTimeZone>> {
    public final TimeZoneDao dao;
    public final RoomSQLiteQuery statement;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final List<MLTimeZone> call() throws java.lang.Exception {
        TimeZoneQuery dao0=TimeZoneQuery.this;
        RoomDatabase mx = dao0.dao.db;
        RoomSQLiteQuery vd = dao0.statement;
        // Columns are read by index, so positions 0 to 5 must match the SELECT's order: code,
        // timeZone, en, es, fr, de. Each NULL column maps to a null field.
        Cursor cr = androidx.room.util.DBUtil.query(mx, vd, false, null);
        try{
            // Sized from getCount so the list does not grow. The cursor closes in finally even if
            // a row fails to map.
            ArrayList<MLTimeZone> ps6 = new ArrayList<>(cr.getCount());
            while(cr.moveToNext()){
                String key;
                if(cr.isNull(0)){
                    key=null;
                }
                else{
                    key = cr.getString(0);
                }
                String timeZone;
                if(cr.isNull(1)){
                    timeZone=null;
                }
                else{
                    timeZone = cr.getString(1);
                }
                String en;
                if(cr.isNull(2)){
                    en=null;
                }
                else{
                    en = cr.getString(2);
                }
                String es;
                if(cr.isNull(3)){
                    es=null;
                }
                else{
                    es = cr.getString(3);
                }
                String fr;
                if(cr.isNull(4)){
                    fr=null;
                }
                else{
                    fr = cr.getString(4);
                }
                String de;
                if(cr.isNull(5)){
                    de=null;
                }
                else{
                    de = cr.getString(5);
                }
                // Constructor arguments follow the column order, so reordering the SELECT's
                // columns would put language names in the wrong fields without any error.
                MLTimeZone c = new MLTimeZone ( key, timeZone, en, es, fr, de);
                ps6.add(c);
            }
            return ps6;
        }
        finally {
            cr.close();
        }
    }
    public TimeZoneQuery(TimeZoneDao dao, RoomSQLiteQuery vd) {
        this.dao=dao;
        this.statement=vd;
    }
}
