package app.injection;

import app.lock.query.DeviceUserDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

public final class GuestDaoProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<HomeRoomDatabase> database;

    public GuestDaoProvider(DatabaseModule module,
                                   l6.f_2 database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        // The database is requested on every get; the returned DAO is its DeviceUserDao.
        HomeRoomDatabase homeRoomDatabase = database.get();
        DeviceUserDao deviceUserDao = homeRoomDatabase.deviceUserDao();
        Y3.b_2.g(deviceUserDao);
        return deviceUserDao;
    }
}
