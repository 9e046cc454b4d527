package app.injection;

import app.lock.query.AccountDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

public final class AccountDaoProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<HomeRoomDatabase> database;

    public AccountDaoProvider(DatabaseModule module,
                                     l6.f_2 database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        // The database is requested on every get, and no DAO instance is kept here.
        HomeRoomDatabase homeRoomDatabase = database.get();
        AccountDao accountDao = homeRoomDatabase.accountDao();
        Y3.b_2.g(accountDao);
        return accountDao;
    }
}
