/*
 * Provides the DAO returned by HomeRoomDatabase.settingsDao. Each get call asks the database
 * provider again, and get never returns null.
 */
package app.injection;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

import app.lock.query.VhapiTokenDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class HomeDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> databaseProvider;

    public HomeDaoProvider(DatabaseModule databaseModule, Provider provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase database = this.databaseProvider.get();
        this.module.getClass();
        // A null database fails at this check. A null DAO from settingsDao fails at
        // checkNotNullFromProvides with NullPointerException.
        Intrinsics.checkNotNullParameter(database, "database");
        VhapiTokenDao settingsDao = database.settingsDao();
        Preconditions.checkNotNullFromProvides(settingsDao);
        return settingsDao;
    }
}
