/*
 * Room migration that creates the vhapi_token table with an integer id as primary key and a
 * non-null text value.
 */
package app.lock.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VhapiTokenMigration extends Migration {
    public VhapiTokenMigration(int i8, int i9) {
        super(i8, i9);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes this statement do nothing when the table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vhapi_token` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
