/*
 * Stores and reads MLCountry rows in a Room table named country. insert and clear run
 * synchronously on the calling thread, each in its own transaction. getAll returns a Flowable
 * whose SELECT is run by CountryQueryCallable and run again by RxRoom after each change to the
 * country table. insert binds the five columns through CountryInsertAdapter, and clear reuses one
 * shared DELETE statement.
 */
package app.lock.query;

import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.api.model.MLCountry;

import java.util.List;

public final class CountryDaoImpl implements CountryDao {

    public final RoomDatabase database;

    public final CountryInsertAdapter insertionAdapter;

    /**
     * Shared DELETE that clear acquires and releases on each call.
     */
    public final DeleteAllCountriesQuery clearQuery;

    public CountryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new CountryInsertAdapter(database);
        new CountryDeleteAdapter(database);
        new CountryUpdateAdapter(database);
        this.clearQuery = new DeleteAllCountriesQuery(database);
    }

    @Override
    public void insert(MLCountry country) {
        // Room's check against calling from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE: a country row that conflicts on a unique constraint is replaced
            // by this one.
            this.insertionAdapter.insert(country);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, after endTransaction, so it
        // returns to the shared slot even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // If the delete threw, the transaction was never marked successful and ends in a
            // rollback.
            this.database.endTransaction();
            this.clearQuery.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Flowable<List<MLCountry>> getAll() {
        // Columns are listed in the order CountryQueryCallable reads by index, 0 for code through
        // 4 for name_fr; changing the order means changing those indexes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `country`.`code` AS `code`, `country`.`name_en` AS `name_en`, `country`.`name_es` AS `name_es`, `country`.`name_de` AS `name_de`, `country`.`name_fr` AS `name_fr` FROM country", 0);
        // The table name in the array makes RxRoom run the query again after writes to country.
        return RxRoom.createFlowable(this.database, new String[]{"country"}, new CountryQueryCallable(this, _statement));
    }

    /**
     * Binds code and the four names to placeholders 1 to 5, using NULL for any null getter result.
     */
    public final class CountryInsertAdapter extends EntityInsertionAdapter<MLCountry> {

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, MLCountry entity) {
            if (entity.getCode() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCode());
            }
            if (entity.getNameEn() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getNameEn());
            }
            if (entity.getNameEs() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getNameEs());
            }
            if (entity.getNameDe() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getNameDe());
            }
            if (entity.getNameFr() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getNameFr());
            }
        }

        @Override
        public String createQuery() {
            // Placeholder order matches the bind indexes above.
            return "INSERT OR REPLACE INTO `country` (`code`,`name_en`,`name_es`,`name_de`,`name_fr`) VALUES (?,?,?,?,?)";
        }


        public CountryInsertAdapter(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * Binds only code for its DELETE; a null code binds NULL, which matches no row because NULL
     * never compares equal in SQL.
     */
    public final class CountryDeleteAdapter extends EntityDeletionOrUpdateAdapter<MLCountry> {

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, MLCountry entity) {
            if (entity.getCode() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCode());
            }
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `country` WHERE `code` = ?";
        }


        public CountryDeleteAdapter(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * Binds the five columns for SET, then code again as placeholder 6 for the WHERE clause.
     */
    public final class CountryUpdateAdapter extends EntityDeletionOrUpdateAdapter<MLCountry> {

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, MLCountry entity) {
            if (entity.getCode() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getCode());
            }
            if (entity.getNameEn() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getNameEn());
            }
            if (entity.getNameEs() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getNameEs());
            }
            if (entity.getNameDe() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getNameDe());
            }
            if (entity.getNameFr() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getNameFr());
            }
            // Parameter of the WHERE clause
            if (entity.getCode() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getCode());
            }
        }

        @Override
        public String createQuery() {
            return "UPDATE OR REPLACE `country` SET `code` = ?,`name_en` = ?,`name_es` = ?,`name_de` = ?,`name_fr` = ? WHERE `code` = ?";
        }


        public CountryUpdateAdapter(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * One compiled DELETE that acquire hands out and release takes back for reuse.
     */
    public final class DeleteAllCountriesQuery extends SharedSQLiteStatement {

        @Override
        public String createQuery() {
            String query = "DELETE FROM country";
            return query;
        }

        public DeleteAllCountriesQuery(RoomDatabase database) {
            super(database);
        }
    }
}
