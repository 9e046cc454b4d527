/*
 * Dagger factory for the lock DAO: every get() obtains a database from the injected provider and
 * returns its lockDao(), keeping no instance of its own.
 */
package app.injection;

import app.lock.query.LockDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LockDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> database;

    public LockDaoProvider(DatabaseModule module,
                                  Provider database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase homeRoomDatabase = database.get();
        LockDao lockDao = homeRoomDatabase.lockDao();
        // A null DAO throws NullPointerException here instead of being injected into consumers.
        Preconditions.checkNotNullFromProvides(lockDao);
        return lockDao;
    }
}
