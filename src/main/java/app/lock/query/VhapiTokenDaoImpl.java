/*
 * Implements VhapiTokenDao with Room over the vhapi_token table. insertToken writes synchronously
 * in its own transaction through an INSERT OR REPLACE adapter. observeToken returns a Single that
 * queries the table when subscribed.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.api.model.VhapiToken;

public final class VhapiTokenDaoImpl implements VhapiTokenDao {
    public final RoomDatabase database;
    public final VhapiTokenInsertAdapter insertAdapter;

    public VhapiTokenDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new VhapiTokenInsertAdapter(roomDatabase);
        new VhapiTokenDeleteAllQuery(roomDatabase);
    }

    @Override
    public final void insertToken(VhapiToken vhapiToken) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(vhapiToken);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final io.reactivex.Single observeToken() {
        // The query has no WHERE or ORDER BY, so with several rows the Single yields whichever row
        // SQLite returns first. With no rows, it fails with EmptyResultSetException.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `vhapi_token`.`id` AS `id`, `vhapi_token`.`value` AS `value` FROM vhapi_token", 0);
        return androidx.room.RxRoom.createSingle(new VhapiTokenQueryCallable(this, acquire));
    }
}
