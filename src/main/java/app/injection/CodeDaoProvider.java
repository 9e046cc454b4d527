/*
 * Dagger factory for the lock-user DAO: every get() resolves the injected database provider and
 * returns its lockUserDao(), keeping no cached instance itself.
 */
package app.injection;

import app.lock.query.LockUserDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CodeDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> database;

    public CodeDaoProvider(DatabaseModule module,
                                  Provider database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase homeRoomDatabase = database.get();
        LockUserDao lockUserDao = homeRoomDatabase.lockUserDao();
        // A null result from the database throws NullPointerException here instead of being
        // injected silently into whatever depends on this DAO.
        Preconditions.checkNotNullFromProvides(lockUserDao);
        return lockUserDao;
    }
}
