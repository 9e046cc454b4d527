/*
 * Room migration that adds the integer column is_deadbolt_with_autoRelock to the locks table. Rows
 * that already exist get 0.
 */
package app.lock.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoRelockColumnMigration extends Migration {
    public AutoRelockColumnMigration(int i8, int i9) {
        super(i8, i9);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // A NOT NULL column added by ALTER TABLE needs this DEFAULT so that SQLite can fill the
        // rows already stored.
        database.execSQL("ALTER TABLE `locks` ADD COLUMN `is_deadbolt_with_autoRelock` INTEGER NOT NULL DEFAULT 0");
    }
}
