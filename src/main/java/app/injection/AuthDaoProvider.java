package app.injection;

import app.lock.query.CountryDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

public final class AuthDaoProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<HomeRoomDatabase> database;

    public AuthDaoProvider(DatabaseModule module,
                                  l6.f_2 database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        // The database is requested on every get; the returned DAO is its CountryDao.
        HomeRoomDatabase homeRoomDatabase = database.get();
        CountryDao countryDao = homeRoomDatabase.countryDao();
        Y3.b_2.g(countryDao);
        return countryDao;
    }
}
