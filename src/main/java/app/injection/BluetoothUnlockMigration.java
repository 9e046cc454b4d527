package app.injection;

import sql.SqlDatabase;

public final class BluetoothUnlockMigration extends F1.a_2 {
   public BluetoothUnlockMigration(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   @Override
   public final void migrate(SqlDatabase database) {
      // Existing lock rows read NULL in this column, since it is added without a default.
      database.execSQL("ALTER TABLE locks ADD COLUMN bluetooth_unlock_primary INTEGER");
   }
}
