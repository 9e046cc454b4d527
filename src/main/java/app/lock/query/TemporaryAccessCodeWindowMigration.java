/*
 * Room migration that adds temporaryAccessCodeWindowSeconds to locks. Existing rows get 14400
 * seconds, which is four hours.
 */
package app.lock.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TemporaryAccessCodeWindowMigration extends Migration {
    public TemporaryAccessCodeWindowMigration(int i8, int i9) {
        super(i8, i9);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `locks` ADD COLUMN `temporaryAccessCodeWindowSeconds` INTEGER NOT NULL DEFAULT 14400");
    }
}
