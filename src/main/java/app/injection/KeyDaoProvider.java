package app.injection;

import app.lock.query.SettingsDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

public final class KeyDaoProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<HomeRoomDatabase> database;

    public KeyDaoProvider(DatabaseModule module,
                                 l6.f_2 database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        // The database is requested on every get; the returned DAO is its SettingsDao.
        HomeRoomDatabase homeRoomDatabase = database.get();
        SettingsDao settingsDao = homeRoomDatabase.settingsDao();
        Y3.b_2.g(settingsDao);
        return settingsDao;
    }
}
