/*
 * Room access to the timezones table, where each row holds a country code, a time zone id and four
 * language name columns. insert and clear run in a transaction on the calling thread, while getAll
 * returns a flowable that TimeZoneQuery fills on each refresh. The insert and delete-all
 * statements are compiled adapters created once in the constructor and reused on every call.
 */
package app.lock.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.api.model.MLTimeZone;

import java.util.List;

public final class TimeZoneDao implements SettingsDao {
    /**
     * TimeZoneQuery also reads this to run the select.
     */
    public final RoomDatabase db;
    public final TimeZoneInsertAdapter insertadapter;
    public final TimeZoneDeleteAllQuery deleteAdapter;

    @Override
    public final void insert(MLTimeZone dx) {
        TimeZoneDao dao = this;
        RoomDatabase ms = dao.db;
        // This method blocks, so Room throws here if it is called inside a suspending transaction.
        ms.assertNotSuspendingTransaction();
        ms.beginTransaction();
        try {
            // The statement is INSERT OR REPLACE, so a row that conflicts on a unique key is
            // overwritten instead of raising. An error skips setTransactionSuccessful, and
            // endTransaction then rolls back.
            dao.insertadapter.insert(dx);
            ms.setTransactionSuccessful();
        }
        finally{
            ms.endTransaction();
        }
    }

    @Override
    public final void clear() {
        TimeZoneDao dao = this;
        RoomDatabase ms = dao.db;
        ms.assertNotSuspendingTransaction();
        SharedSQLiteStatement dd = dao.deleteAdapter;
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back even when the delete throws. A failed delete is rolled back by endTransaction.
        androidx.sqlite.db.SupportSQLiteStatement mxa = dd.acquire();
        ms.beginTransaction();
        try{
            mxa.executeUpdateDelete();
            ms.setTransactionSuccessful();
        }
        finally {
            ms.endTransaction();
            dd.release(mxa);
        }
    }

    @Override
    public final io.reactivex.Flowable<List<MLTimeZone>> getAll(){
        TimeZoneDao db0 = this;
        // This column order fixes the cursor positions TimeZoneQuery reads: code 0, timeZone 1, en
        // 2, es 3, fr 4, de 5.
        RoomSQLiteQuery vf = RoomSQLiteQuery.acquire("SELECT `timezones`.`code` AS `code`, `timezones`.`timeZone` AS `timeZone`, `timezones`.`en` AS `en`, `timezones`.`es` AS `es`, `timezones`.`fr` AS `fr`, `timezones`.`de` AS `de` FROM timezones", 0);
        TimeZoneQuery qy = new TimeZoneQuery(db0, vf);
        // Listing timezones makes RxRoom run the query again after writes to that table, so clear
        // followed by inserts leads to fresh emissions.
        io.reactivex.Flowable<List<MLTimeZone>> c0 = RxRoom.createFlowable(db0.db, new String[]{"timezones"}, qy);
        return c0;
    }

    public TimeZoneDao(RoomDatabase db) {
        this.db = db;
        TimeZoneInsertAdapter dx = new TimeZoneInsertAdapter(db);
        this.insertadapter = dx;
        TimeZoneUpdateAdapter ux = new TimeZoneUpdateAdapter(db);
        TimeZoneDeleteAllQuery dx2 = new TimeZoneDeleteAllQuery(db);
        this.deleteAdapter = dx2;
    }

    /**
     * Binds six parameters in the order of the INSERT's column list: code, time zone id, then the
     * English, Spanish, French and German names, with SQL NULL where the checked field is null.
     */
    public static final class TimeZoneInsertAdapter extends EntityInsertionAdapter<MLTimeZone>{
        public TimeZoneInsertAdapter(RoomDatabase dx) {
            super(dx);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `timezones` (`code`,`timeZone`,`en`,`es`,`fr`,`de`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement dx, MLTimeZone obj) {
            androidx.sqlite.db.SupportSQLiteStatement dx2 = dx;
            MLTimeZone tz = obj;
            if (tz.getCode() == null) {
                dx2.bindNull(1);
            }
            else{
                dx2.bindString(1, tz.getCode());
            }
            if(tz.getTimeZone()==null){
                dx2.bindNull(2);
            }
            else{
                dx2.bindString(2, tz.getTimeZone());
            }
            if (tz.getEn() == null) {
                dx2.bindNull(3);
            }
            else {
                dx2.bindString(3, tz.getNameEn());
            }
            if (tz.getEs() == null) {
                dx2.bindNull(4);
            }
            else{
                dx2.bindString(4, tz.getNameEs());
            }
            if (tz.getFr() == null) {
                dx2.bindNull(5);
            }
            else{
                dx2.bindString(5, tz.getNameFr());
            }
            if (tz.getDe() == null) {
                dx2.bindNull(6);
            }
            else {
                dx2.bindString(6, tz.getNameDe());
            }
        }
    }
    /**
     * The time zone id is bound twice, as the new timeZone value at position 2 and as the WHERE
     * key at position 7, so rows are matched by time zone id and not by code.
     */
    public static final class TimeZoneUpdateAdapter extends EntityDeletionOrUpdateAdapter<MLTimeZone>{

        public TimeZoneUpdateAdapter(RoomDatabase dx) {
            super(dx);
        }

        @Override
        public final String createQuery() {
            return"UPDATE OR REPLACE `timezones` SET `code` = ?,`timeZone` = ?,`en` = ?,`es` = ?,`fr` = ?,`de` = ? WHERE `timeZone` = ?";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement ms, MLTimeZone dy) {
            androidx.sqlite.db.SupportSQLiteStatement ms2 = ms;
            MLTimeZone ml1 = dy;
            if (ml1.getCode() == null) {
                ms2.bindNull(1);
            }
            else{
                ms2.bindString(1, ml1.getCode());
            }
            if(ml1.getTimeZone()==null){
                ms2.bindNull(2);
            }
            else{
                ms2.bindString(2, ml1.getTimeZone());
            }
            if (ml1.getEn() == null) {
                ms2.bindNull(3);
            }
            else {
                ms2.bindString(3, ml1.getNameEn());
            }
            if (ml1.getEs() == null) {
                ms2.bindNull(4);
            }
            else{
                ms2.bindString(4, ml1.getNameEs());
            }
            if (ml1.getFr() == null) {
                ms2.bindNull(5);
            }
            else{
                ms2.bindString(5, ml1.getNameFr());
            }
            if (ml1.getDe() == null) {
                ms2.bindNull(6);
            }
            else {
                ms2.bindString(6, ml1.getNameDe());
            }
            if (ml1.getTimeZone() == null) {
                ms2.bindNull(7);
            }
            else {
                ms2.bindString(7, ml1.getTimeZone());
            }
        }
    }
    /**
     * The shared delete-all statement. Each use must pair acquire with release, as clear does in
     * its finally block.
     */
    public static final class TimeZoneDeleteAllQuery extends SharedSQLiteStatement {

        public TimeZoneDeleteAllQuery(RoomDatabase dx) {
            super(dx);
        }

        @Override
        public final String createQuery() {
            return  "DELETE FROM timezones";
        }
    }
}
