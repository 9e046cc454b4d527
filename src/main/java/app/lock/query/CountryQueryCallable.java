/*
 * Reads the country SELECT into a list of MLCountry objects, taking each column by position, 0 for
 * code through 4 for name_fr, and keeping SQL NULL as a null string. RxRoom may call it many
 * times, so it keeps its query and releases it only when finalized.
 */
package app.lock.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.api.model.MLCountry;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountryQueryCallable implements Callable<List<MLCountry>> {

    public final CountryDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final List<MLCountry> call() throws Exception {
        CountryDaoImpl countryDao = CountryQueryCallable.this.dao;
        RoomSQLiteQuery query = CountryQueryCallable.this.query;
        // Asks for no cursor copy and passes no cancellation signal.
        Cursor col = DBUtil.query(countryDao.database, query, false, null);
        List<MLCountry> table;
        try {
            // Presized by row count; an empty table gives an empty list.
            table = new ArrayList<>(col.getCount());
            while (col.moveToNext()) {
                final String tmpCode;
                if (col.isNull(0)) {
                    tmpCode = null;
                } else {
                    tmpCode = col.getString(0);
                }
                final String tmpNameEn;
                if (col.isNull(1)) {
                    tmpNameEn = null;
                } else {
                    tmpNameEn = col.getString(1);
                }
                final String tmpNameEs;
                if (col.isNull(2)) {
                    tmpNameEs = null;
                } else {
                    tmpNameEs = col.getString(2);
                }
                final String tmpNameDe;
                if (col.isNull(3)) {
                    tmpNameDe = null;
                } else {
                    tmpNameDe = col.getString(3);
                }
                final String tmpNameFr;
                if (col.isNull(4)) {
                    tmpNameFr = null;
                } else {
                    tmpNameFr = col.getString(4);
                }
                MLCountry _item = new MLCountry(tmpCode, tmpNameEn, tmpNameEs, tmpNameDe, tmpNameFr);
                table.add(_item);
            }
        } finally {
            // Closed in finally so a failing read still frees the cursor.
            col.close();
        }
        return table;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool once the callable is collected, since later calls
        // still need it.
        query.release();
    }

    public CountryQueryCallable(CountryDaoImpl countryDaoImpl, RoomSQLiteQuery query) {
        this.dao = countryDaoImpl;
        this.query = query;
    }
}
