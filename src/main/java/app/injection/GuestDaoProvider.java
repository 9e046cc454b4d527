/*
 * Dagger factory for the device-user DAO: every get() resolves the injected database provider and
 * returns deviceUserDao() from it, without caching anything itself.
 */
package app.injection;

import app.lock.query.DeviceUserDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GuestDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> database;

    public GuestDaoProvider(DatabaseModule module,
                                   Provider database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase homeRoomDatabase = database.get();
        DeviceUserDao deviceUserDao = homeRoomDatabase.deviceUserDao();
        // A null DAO throws NullPointerException here, so a misconfigured database fails where the
        // binding is provided.
        Preconditions.checkNotNullFromProvides(deviceUserDao);
        return deviceUserDao;
    }
}
