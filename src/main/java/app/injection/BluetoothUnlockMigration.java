/*
 * A Room migration that adds a nullable INTEGER column, bluetooth_unlock_primary, to the locks
 * table, so existing rows read NULL there. The caller chooses the version pair.
 */
package app.injection;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class BluetoothUnlockMigration extends Migration {
   public BluetoothUnlockMigration(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   @Override
   public final void migrate(SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE locks ADD COLUMN bluetooth_unlock_primary INTEGER");
   }
}
