package app.injection;

import app.lock.query.LockUserDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;

public final class CodeDaoProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<HomeRoomDatabase> database;

    public CodeDaoProvider(DatabaseModule module,
                                  l6.f_2 database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        // The database is requested on every get; the returned DAO is its LockUserDao.
        HomeRoomDatabase homeRoomDatabase = database.get();
        LockUserDao lockUserDao = homeRoomDatabase.lockUserDao();
        Y3.b_2.g(lockUserDao);
        return lockUserDao;
    }
}
