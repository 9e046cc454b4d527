/*
 * Parameterless shared statement that empties the vhapi_token table in one DELETE, so executing it
 * needs no binding.
 */
package app.lock.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VhapiTokenDeleteAllQuery extends SharedSQLiteStatement {
    public VhapiTokenDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM vhapi_token";
    }
}
