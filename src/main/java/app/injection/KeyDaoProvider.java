/*
 * Dagger factory that supplies a SettingsDao: each get() resolves the database provider and
 * returns that database's eventDao(), with no caching here.
 */
package app.injection;

import app.lock.query.SettingsDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> database;

    public KeyDaoProvider(DatabaseModule module,
                                 Provider database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase homeRoomDatabase = database.get();
        SettingsDao settingsDao = homeRoomDatabase.eventDao();
        // Throws NullPointerException if eventDao() returns null, failing at the point where the
        // binding is provided.
        Preconditions.checkNotNullFromProvides(settingsDao);
        return settingsDao;
    }
}
