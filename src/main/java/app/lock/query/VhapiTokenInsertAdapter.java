/*
 * Binds a VhapiToken to an INSERT OR REPLACE into vhapi_token, so a token that conflicts with a
 * stored row overwrites that row.
 */
package app.lock.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.api.model.VhapiToken;

public final class VhapiTokenInsertAdapter extends EntityInsertionAdapter {
    public VhapiTokenInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        VhapiToken vhapiToken = (VhapiToken) obj;
        // The id is a primitive int and is always bound; a null value string becomes SQL NULL.
        supportSQLiteStatement.bindLong(1, (long) vhapiToken.tokenId);
        String str = vhapiToken.tokenValue;
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `vhapi_token` (`id`,`value`) VALUES (?,?)";
    }
}
