/*
 * Stores and reads Account rows in a Room table named account. insert and update each wrap one
 * adapter call in a transaction on the calling thread. getAll, clearAccounts and deleteAccount
 * return RxJava types whose work runs only on subscription. getAll hands its SELECT to
 * AccountQueryCallable, which RxRoom runs again whenever the account table changes, and
 * clearAccounts hands the shared DELETE to AccountClearCallable. The fields keep adapters built
 * once in the constructor, each holding its SQL text and the order in which entity fields fill its
 * placeholders.
 */
package app.lock.query;

import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.api.model.Account;

import java.util.List;

public final class AccountDaoImpl implements AccountDao {

    /**
     * Shared by every method here and by both callables, which read it through this public field.
     */
    public final RoomDatabase database;

    public final AccountInsertAdapter insertionAdapter;

    public final AccountUpdateAdapter updateAdapter;

    /**
     * Read by AccountClearCallable rather than here; one compiled DELETE is reused from acquire to
     * release.
     */
    public final DeleteAllAccountsQuery deleteAllAdapter;

    @Override
    public void insert(Account inAccount) {
        // Room's check that this thread is not inside a suspending transaction; the transaction
        // that follows makes the insert all-or-nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds the nine fields through AccountInsertAdapter.bind and runs INSERT OR REPLACE,
            // so a row conflicting on a unique constraint is replaced instead of failing.
            this.insertionAdapter.insert(inAccount);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure; if insert threw, the transaction was never marked
            // successful, so it rolls back and the exception propagates.
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Account inAccount) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs UPDATE OR REPLACE keyed on the entity's own tableId; if no row has that
            // tableId, nothing changes and no error is raised.
            this.updateAdapter.handle(inAccount);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Flowable<List<Account>> getAll() {
        // The nine columns are selected in the order AccountQueryCallable reads by index, 0 for
        // table_id through 8 for opt_in, with zero bind arguments; reordering this list means
        // changing those indexes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `account`.`table_id` AS `table_id`, `account`.`account_id` AS `account_id`, `account`.`email` AS `email`, `account`.`country` AS `country`, `account`.`phone` AS `phone`, `account`.`name` AS `name`, `account`.`accept_tou` AS `accept_tou`, `account`.`last_language` AS `last_language`, `account`.`opt_in` AS `opt_in` FROM account", 0);
        // The table name array tells RxRoom which table's invalidations rerun the callable, so
        // each write to account emits a fresh list.
        return RxRoom.createFlowable(this.database, new String[]{"account"}, new AccountQueryCallable(this, _statement));
    }

    @Override
    public io.reactivex.Completable clearAccounts() {
        // Nothing is deleted until the Completable is subscribed, and each subscription runs the
        // delete again.
        return io.reactivex.Completable.fromCallable(new AccountClearCallable(this));
    }

    public AccountDaoImpl(RoomDatabase __db) {

        this.database = __db;
        this.insertionAdapter = new AccountInsertAdapter(__db);
        new AccountDeleteAdapter(__db);
        this.updateAdapter = new AccountUpdateAdapter(__db);
        new DeleteAccountByTableId(__db);
        new DeleteAccountById(__db);
        this.deleteAllAdapter = new DeleteAllAccountsQuery(__db);
    }

    /**
     * Binds an Account to the nine INSERT placeholders in column order, writing SQL NULL for each
     * null field.
     */
    public final class AccountInsertAdapter extends EntityInsertionAdapter<Account> {

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Account entity) {
            final String tmpTableId = entity.tableId;
            if (tmpTableId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, tmpTableId);
            }
            final String tmpAccountId = entity.accountId;
            if (tmpAccountId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, tmpAccountId);
            }
            final String tmpEmail = entity.email;
            if (tmpEmail == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, tmpEmail);
            }
            final String tmpCountry = entity.country;
            if (tmpCountry == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, tmpCountry);
            }
            final String tmpPhone = entity.phone;
            if (tmpPhone == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, tmpPhone);
            }
            final String tmpName = entity.name;
            if (tmpName == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, tmpName);
            }
            // Nullable Booleans are stored as integers: true becomes 1, false becomes 0 and null
            // stays SQL NULL, so acceptTou = false binds 0 at index 7.
            final Integer _tmp;
            if (entity.acceptTou == null) {
                _tmp = null;
            } else {
                _tmp = entity.acceptTou ? 1 : 0;
            }
            if (_tmp == null) {
                statement.bindNull(7);
            } else {
                statement.bindLong(7, _tmp);
            }
            final String tmpLastLanguage = entity.lastLanguage;
            if (tmpLastLanguage == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, tmpLastLanguage);
            }
            final Integer _tmp_1;
            if (entity.optIn == null) {
                _tmp_1 = null;
            } else {
                _tmp_1 = entity.optIn ? 1 : 0;
            }
            if (_tmp_1 == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, _tmp_1);
            }
        }

        @Override
        public String createQuery() {
            // Placeholder order must match the bind indexes above.
            return "INSERT OR REPLACE INTO `account` (`table_id`,`account_id`,`email`,`country`,`phone`,`name`,`accept_tou`,`last_language`,`opt_in`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        public AccountInsertAdapter(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * Binds only tableId, the single DELETE placeholder; a null tableId binds NULL, and table_id =
     * NULL matches no row in SQL.
     */
    public final class AccountDeleteAdapter extends EntityDeletionOrUpdateAdapter<Account> {

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Account entity) {
            final String tmpTableId = entity.tableId;
            if (tmpTableId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, tmpTableId);
            }
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `account` WHERE `table_id` = ?";
        }


        public AccountDeleteAdapter(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * Binds all nine fields for SET, then tableId a second time for the WHERE placeholder, ten in
     * all.
     */
    public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter<Account> {

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Account entity) {
            final String tmpTableId = entity.tableId;
            if (tmpTableId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, tmpTableId);
            }
            final String tmpAccountId = entity.accountId;
            if (tmpAccountId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, tmpAccountId);
            }
            final String tmpEmail = entity.email;
            if (tmpEmail == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, tmpEmail);
            }
            final String tmpCountry = entity.country;
            if (tmpCountry == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, tmpCountry);
            }
            final String tmpPhone = entity.phone;
            if (tmpPhone == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, tmpPhone);
            }
            final String tmpName = entity.name;
            if (tmpName == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, tmpName);
            }
            final Integer _tmp;
            if (entity.acceptTou == null) {
                _tmp = null;
            } else {
                _tmp = entity.acceptTou ? 1 : 0;
            }
            if (_tmp == null) {
                statement.bindNull(7);
            } else {
                statement.bindLong(7, _tmp);
            }
            final String tmpLastLanguage = entity.lastLanguage;
            if (tmpLastLanguage == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, tmpLastLanguage);
            }
            final Integer _tmp_1;
            if (entity.optIn == null) {
                _tmp_1 = null;
            } else {
                _tmp_1 = entity.optIn ? 1 : 0;
            }
            if (_tmp_1 == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, _tmp_1);
            }
            // Parameter of the WHERE clause
            final String tmpTableId_1 = entity.tableId;
            // With a null tableId the WHERE compares with NULL, which is never true in SQL, so no
            // row is updated.
            if (tmpTableId_1 == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, tmpTableId_1);
            }
        }

        @Override
        public String createQuery() {
            // table_id is set to the same value it is matched on, so the key stays the same; OR
            // REPLACE deletes any other row whose unique column would conflict.
            return "UPDATE OR REPLACE `account` SET `table_id` = ?,`account_id` = ?,`email` = ?,`country` = ?,`phone` = ?,`name` = ?,`accept_tou` = ?,`last_language` = ?,`opt_in` = ? WHERE `table_id` = ?";
        }

        public AccountUpdateAdapter(RoomDatabase database) {
            super(database);
        }
    }

    public final class DeleteAccountByTableId extends SharedSQLiteStatement {

        @Override
        public String createQuery() {
            String query = "DELETE FROM account WHERE account.table_id = ?";
            return query;
        }

        public DeleteAccountByTableId(RoomDatabase database) {
            super(database);
        }
    }


    public final class DeleteAccountById extends SharedSQLiteStatement {

        @Override
        public String createQuery() {
            String query = "DELETE FROM account WHERE account.account_id = ?";
            return query;
        }


        public DeleteAccountById(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * Holds one compiled DELETE that acquire hands out and release takes back for reuse.
     */
    public final class DeleteAllAccountsQuery extends SharedSQLiteStatement {

        @Override
        public String createQuery() {
            String query = "DELETE FROM account";
            return query;
        }


        public DeleteAllAccountsQuery(RoomDatabase database) {
            super(database);
        }
    }

    @Override
    public io.reactivex.Completable deleteAccount(String accountId) {
        // The delete runs only on subscription, once per subscription, using a DeleteAccountById
        // built for that run.
        return io.reactivex.Completable.fromAction(() -> {
            DeleteAccountById deleteById = new DeleteAccountById(database);
            androidx.sqlite.db.SupportSQLiteStatement statement = deleteById.acquire();
            // Rows are matched on account_id, not table_id, so every row carrying that account id
            // is removed.
            statement.bindString(1, accountId);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // Ending the transaction before release rolls back an unmarked delete and still
                // returns the statement when execution throws.
                database.endTransaction();
                deleteById.release(statement);
            }
        });
    }
}
