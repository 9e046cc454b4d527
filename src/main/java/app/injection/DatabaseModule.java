/*
 * Opens the Room database named vhdb as a HomeRoomDatabase when constructed, registering the
 * single upgrade step shown and exposing the built database.
 */
package app.injection;

import androidx.room.RoomDatabase;
import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import androidx.room.Room;

public final class DatabaseModule {
   public final HomeRoomDatabase database;

   public DatabaseModule(MLHomeApp appContext) {
      // Schema step from version 86 to 87.
      BluetoothUnlockMigration migration = new BluetoothUnlockMigration(86, 87);
      RoomDatabase.Builder builder = Room.databaseBuilder(appContext, HomeRoomDatabase.class, "vhdb");
      builder.addMigrations(migration);
      // When an upgrade has no registered migration path, for example from version 85, Room drops
      // and recreates the tables instead of failing, so stored data is lost.
      builder.fallbackToDestructiveMigration();
      this.database = (HomeRoomDatabase)builder.build();
   }
}
