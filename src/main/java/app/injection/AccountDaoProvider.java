/*
 * Dagger factory for the account DAO: each get() takes a database from the injected provider and
 * returns its accountDao(), so it does no caching of its own.
 */
package app.injection;

import app.lock.query.AccountDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> database;

    public AccountDaoProvider(DatabaseModule module,
                                     Provider database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase homeRoomDatabase = database.get();
        AccountDao accountDao = homeRoomDatabase.accountDao();
        // A null DAO throws NullPointerException here, at injection time, rather than surfacing
        // later as a null field in a consumer.
        Preconditions.checkNotNullFromProvides(accountDao);
        return accountDao;
    }
}
