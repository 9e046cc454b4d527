/*
 * Room migration that adds the integer column update_status to the locks table. Existing rows get
 * 0.
 */
package app.lock.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UpdateStatusColumnMigration extends Migration {
    public UpdateStatusColumnMigration(int i8, int i9) {
        super(i8, i9);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // NOT NULL with DEFAULT 0 lets SQLite fill the rows that are already stored.
        database.execSQL("ALTER TABLE `locks` ADD COLUMN `update_status` INTEGER NOT NULL DEFAULT 0");
    }
}
