package app.injection;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

import app.lock.query.VhapiTokenDao;

public final class HomeDaoProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<HomeRoomDatabase> databaseProvider;

    public HomeDaoProvider(DatabaseModule databaseModule, l6.f_2 provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    /**
     * The database is fetched on each call. Calling getClass on module only throws for a null
     * module. The DAO returned by settingsDao is held as VhapiTokenDao.
     */
    @Override
    public final Object get() {
        HomeRoomDatabase database = this.databaseProvider.get();
        this.module.getClass();
        Z6.k_2.f(database, "database");
        VhapiTokenDao settingsDao = database.settingsDao();
        Y3.b_2.g(settingsDao);
        return settingsDao;
    }
}
