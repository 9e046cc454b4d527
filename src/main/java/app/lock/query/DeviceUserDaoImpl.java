/*
 * Maps DeviceUser objects to and from the device_users table through Room. Each write statement is
 * a prepared adapter built once in the constructor and reused, and reads go through an RxRoom
 * flowable. The columns are user_id, display_name and invite_status; invite_status holds the
 * integer from InviteStatus.getValue. The Completable methods wrap Callable objects that receive
 * this DAO and use its db and adapters. The constructor sets all of those fields before any method
 * can be called.
 */
package app.lock.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.api.model.DeviceUser;
import com.evvelix.home.mlhome.data.model.enums.InviteStatus;

import java.util.List;

/**
 * Room access to device_users. insert and deleteByUserId run in a transaction on the calling
 * thread, while methods returning io.reactivex.Completable hand their work to task objects.
 */
public final class DeviceUserDaoImpl implements DeviceUserDao {
    /**
     * The task objects and DeviceUserQuery read this to open transactions and run queries.
     */
    public final RoomDatabase db;

    /**
     * A parameterised delete reused across calls. Each acquire must be paired with a release so
     * the shared compiled statement goes back for the next caller.
     */
    public static final class DeviceUserDeleteByIdQuery extends SharedSQLiteStatement {

        public  DeviceUserDeleteByIdQuery(RoomDatabase db){
            super(db);
        }

        @Override
        public final String createQuery()
        {
            return"DELETE FROM device_users WHERE device_users.user_id = ?";
        }
    }

    @Override
    public final void deleteByUserId(String userId) {
        RoomDatabase dx = db;
        // Room throws here if this is called inside a suspending transaction, because this method
        // blocks.
        dx.assertNotSuspendingTransaction();
        SharedSQLiteStatement dx2 = deleteByIdAdapter;
        androidx.sqlite.db.SupportSQLiteStatement m0 = dx2.acquire();
        // A null id binds SQL NULL. Since user_id = NULL is never true in SQL, a call with null
        // deletes no rows.
        if(userId==null){
            m0.bindNull(1);
        }
        else{
            m0.bindString(1, userId);
        }
        // Binding happens before the transaction opens. Without setTransactionSuccessful,
        // endTransaction rolls the delete back, and the release in finally returns the statement
        // even when the delete throws.
        dx.beginTransaction();
        try{
            m0.executeUpdateDelete();
            dx.setTransactionSuccessful();
        }
        finally {
            dx.endTransaction();
            dx2.release(m0);
        }
    }
    @Override
    public final io.reactivex.Completable updateAsync(DeviceUser user){
        // Nothing runs until the Completable is subscribed. fromCallable then calls the task on
        // the subscribing thread and completes when it returns, or errors if it throws.
        DeviceUserDaoImpl user0 = this;
        UserLockInsertTask logt = new UserLockInsertTask(user0, user);
        io.reactivex.Completable x = io.reactivex.Completable.fromCallable(logt);
        return x;
    }
    /**
     * Returns a io.reactivex.Completable around DeleteByGuidTask, so what runs is decided by that task.
     */
    @Override
    public final io.reactivex.Completable findByUserId(String userId){
        DeleteByGuidTask m = new DeleteByGuidTask(this, userId);
        io.reactivex.Completable m02 = io.reactivex.Completable.fromCallable(m);
        return m02;
    }
    @Override
    public final io.reactivex.Completable deleteAll() {
        DeviceUserDaoImpl ds = this;
        // Built like the other Completable methods, so the delete-all work happens only on
        // subscription, inside DeleteAllTask.
        DeleteAllTask ld = new DeleteAllTask(ds);
        return io.reactivex.Completable.fromCallable(ld);
    }
    @Override
    public final io.reactivex.Completable insertAsync(DeviceUser dUser) {
        DeviceUserDaoImpl u = this;
        // Does the same transactional insert as insert, but runs it inside
        // DeviceUserInsertCallable on subscription, with no assertNotSuspendingTransaction check.
        io.reactivex.Completable x = io.reactivex.Completable.fromCallable(new DeviceUserInsertCallable(u, dUser));
        return x;
    }
    @Override
    public final void insert(DeviceUser dUser) {
        DeviceUserDaoImpl dao = this;
        RoomDatabase database = dao.db;
        // This blocking insert is refused inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter issues INSERT OR REPLACE, so a row that conflicts on a unique key is
            // replaced instead of raising. If anything throws, no setTransactionSuccessful runs
            // and endTransaction rolls back.
            dao.insertAdapter.insert(dUser);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }

    }
    @Override
    public final io.reactivex.Flowable<List<DeviceUser>> getAll() {
        DeviceUserDaoImpl sx = this;
        RoomDatabase holder = sx.db;
        // Acquired with zero bind arguments. The statement is not released here; DeviceUserQuery
        // releases it in finalize.
        RoomSQLiteQuery data = RoomSQLiteQuery.acquire("SELECT `device_users`.`user_id` AS `user_id`, `device_users`.`display_name` AS `display_name`, `device_users`.`invite_status` AS `invite_status` FROM device_users", 0);
        DeviceUserQuery dx= new DeviceUserQuery(sx, data);
        // Listing device_users tells RxRoom which table's writes trigger a new query, so every
        // insert, update or delete there makes the flowable emit a fresh list.
        io.reactivex.Flowable<List<DeviceUser>> solo = RxRoom.createFlowable(holder,new String[]{"device_users"},dx);
        return solo;
    }

    public static final class DeviceUserDeleteAllQuery extends SharedSQLiteStatement {
        public DeviceUserDeleteAllQuery(RoomDatabase db) {
            super(db);
          }

        @Override
        public final String createQuery()
        {
          return "DELETE FROM device_users"; }
    }

    /**
     * Binds user_id twice: as the new value at position 1 and as the WHERE key at position 4, so
     * the matched row keeps the same id.
     */
    public static final class DeviceUserUpdateAdapter extends EntityDeletionOrUpdateAdapter<DeviceUser> {

        public  DeviceUserUpdateAdapter(RoomDatabase db){
            super(db);
        }

        @Override
        public final String createQuery() {
            return
            "UPDATE OR REPLACE `device_users` SET `user_id` = ?,`display_name` = ?,`invite_status` = ? WHERE `user_id` = ?";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement sq, DeviceUser ux) {
            androidx.sqlite.db.SupportSQLiteStatement sq1 = sq;
            DeviceUser sx = ux;
            if (sx.getUserId() == null) {
                sq1.bindNull(1);
            } else {
                sq1.bindString(1, sx.getUserId());
            }
            if (sx.getDisplayName() == null) {
                sq1.bindNull(2);
            } else {
                sq1.bindString(2, sx.getDisplayName());
            }
            // A null InviteStatus binds SQL NULL in place of an integer, and otherwise its
            // getValue result is bound as a long.
            Integer inv;
            InviteStatus stat1 = sx.inviteStatus;
            if (stat1 != null) {
                inv = stat1.getValue();
            } else {
                inv = null;
            }
            Integer inv2 = inv;
            if (inv2 == null) {
                sq1.bindNull(3);
            } else {
                sq1.bindLong(3, inv2.intValue());
            }
            if (sx.getUserId() == null) {
                sq1.bindNull(4);
            } else {
                sq1.bindString(4, (sx.getUserId()));
            }

        }
    }

    public static final class DeviceUserDeleteAdapter extends EntityDeletionOrUpdateAdapter<DeviceUser> {

        public DeviceUserDeleteAdapter(RoomDatabase db){
            super(db);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `device_users` WHERE `user_id` = ?";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement sq, DeviceUser user) {
            androidx.sqlite.db.SupportSQLiteStatement sq1 = sq;
            DeviceUser dux = user;
            if (dux.getUserId() == null) {
                sq1.bindNull(1);
            } else {
                sq1.bindString(1, dux.getUserId());
            }
        }
    }

    /**
     * Binds the three columns in the order of the INSERT's column list, with each null field bound
     * as SQL NULL.
     */
    public static final class DeviceUserInsertAdapter extends EntityInsertionAdapter<DeviceUser> {

        public  DeviceUserInsertAdapter(RoomDatabase db){
            super(db);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `device_users` (`user_id`,`display_name`,`invite_status`) VALUES (?,?,?)";
        }

        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement sq, DeviceUser user) {
            androidx.sqlite.db.SupportSQLiteStatement sq1 = sq;
            DeviceUser dux= user;
           if (dux.getUserId() == null) {
              sq1.bindNull(1);
           } else {
               sq1.bindString(1, dux.getUserId());
           }
           if (dux.getDisplayName() == null) {
               sq1.bindNull(2);
           } else {
               sq1.bindString(2, dux.getDisplayName());
           }
            Integer inv;
            InviteStatus stat1 = dux.inviteStatus;
            if (stat1 != null) {
                inv = stat1.getValue();
            } else {
                inv = null;
            }
            Integer inv2 = inv;
           if (inv2 == null) {
               sq1.bindNull(3);
           } else {
               sq1.bindLong(3, inv2.intValue());
           }
        }
    }

    public  DeviceUserDaoImpl(RoomDatabase database) {
        this.db=database;
        DeviceUserInsertAdapter ud = new DeviceUserInsertAdapter(database);
        this.insertAdapter = ud;
        DeviceUserDeleteAdapter us = new DeviceUserDeleteAdapter(database);
        DeviceUserUpdateAdapter ux = new DeviceUserUpdateAdapter(database);
        this.updateAdapter = ux;
        DeviceUserDeleteByIdQuery dql = new DeviceUserDeleteByIdQuery(database);
        this.deleteByIdAdapter = dql;
        DeviceUserDeleteAllQuery dx = new DeviceUserDeleteAllQuery(database);
        this.deleteAllAdapter = dx;
    }

    /**
     * These adapters are final and set once in the constructor. The direct methods and the task
     * objects that receive this DAO both use them.
     */
    public final DeviceUserInsertAdapter insertAdapter;
    public final DeviceUserUpdateAdapter updateAdapter;
    public final DeviceUserDeleteByIdQuery deleteByIdAdapter;
    public final DeviceUserDeleteAllQuery deleteAllAdapter;
}
