/*
 * Turns the account SELECT into a list of Account objects, reading each column by its fixed
 * position and mapping integer flags back to Booleans. RxRoom may call it again after each change
 * to the account table, so it keeps its query across calls and releases it only in finalize.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.api.model.Account;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountQueryCallable implements Callable<List<Account>> {

    public final AccountDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final List<Account> call() throws Exception {
        AccountDaoImpl accounts = this.dao;
        RoomSQLiteQuery accountsVRoom = this.query;
        // Asks for no cursor copy and passes no cancellation signal.
        Cursor cursor = DBUtil.query(accounts.database, accountsVRoom, false, null);
        List<Account> list;

        try {
            // Presized from the row count; an empty table yields an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            Boolean acceptTou;
            Boolean optIn;
            while (cursor.moveToNext()) {
                String tmpTableId = cursor.isNull(0) ? null : cursor.getString(0);
                String tmpAccountId = cursor.isNull(1) ? null : cursor.getString(1);
                String tmpEmail = cursor.isNull(2) ? null : cursor.getString(2);
                String tmpCountry = cursor.isNull(3) ? null : cursor.getString(3);
                String tmpPhone = cursor.isNull(4) ? null : cursor.getString(4);
                String tmpName = cursor.isNull(5) ? null : cursor.getString(5);
                final Integer _tmp_7;
                if (cursor.isNull(6)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getInt(6);
                }
                if (_tmp_7 == null) {
                    acceptTou = null;
                } else {
                    // Any nonzero integer reads as true: 1 and 2 give true, 0 gives false and NULL
                    // gives null.
                    acceptTou = _tmp_7 != 0;
                }
                String tmpLastLanguage = cursor.isNull(7) ? null : cursor.getString(7);
                final Integer _tmp_8;
                if (cursor.isNull(8)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = cursor.getInt(8);
                }
                if (_tmp_8 == null) {
                    optIn = null;
                } else {
                    optIn = _tmp_8 != 0;
                }
                Account item = new Account(tmpTableId, tmpAccountId, tmpEmail, tmpCountry, tmpPhone, tmpName, acceptTou, tmpLastLanguage, optIn);
                list.add(item);
            }
        } finally {
            // Closing in finally frees the cursor even if a column read throws partway through a
            // row.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once the callable is collected, since call may run many
        // times before then.
        this.query.release();
    }

    public AccountQueryCallable(AccountDaoImpl accountDaoImpl, RoomSQLiteQuery query) {
        super();
        this.dao = accountDaoImpl;
        this.query = query;
    }
}
