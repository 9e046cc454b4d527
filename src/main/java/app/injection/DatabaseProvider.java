/*
 * Returns the database already held in the DatabaseModule's database field, so every get() gives
 * the same object the module holds.
 */
package app.injection;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseProvider implements Factory {
    public final DatabaseModule module;

    public DatabaseProvider(DatabaseModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase database = this.module.database;
        // If that field is null, this throws NullPointerException.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
