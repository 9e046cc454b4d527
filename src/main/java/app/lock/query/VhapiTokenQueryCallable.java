/*
 * Runs the token SELECT for VhapiTokenDaoImpl.observeToken and builds a VhapiToken from the first
 * row. It reads id from column 0 and value from column 1, matching the select list. The query
 * object is released only in finalize, so it stays usable for every subscription of the Single.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.api.model.VhapiToken;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class VhapiTokenQueryCallable implements Callable {
    public final VhapiTokenDaoImpl owner;
    public final RoomSQLiteQuery query;

    public VhapiTokenQueryCallable(VhapiTokenDaoImpl vhapiTokenDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = vhapiTokenDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        String str;
        RoomDatabase roomDatabase = this.owner.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(0);
                if (cursor.isNull(1)) {
                    str = null;
                } else {
                    str = cursor.getString(1);
                }
                return new VhapiToken(i, str);
            }
            // An empty table is reported as EmptyResultSetException rather than null, and the
            // Single delivers it as an error. The cursor is closed on both paths.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(roomSQLiteQuery.getSql()));
        } finally {
            cursor.close();
        }
    }
}
