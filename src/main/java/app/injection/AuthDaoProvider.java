/*
 * Dagger factory for the country DAO: on every get() it resolves the database provider and returns
 * that database's countryDao(), caching nothing itself.
 */
package app.injection;

import app.lock.query.CountryDao;

import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthDaoProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<HomeRoomDatabase> database;

    public AuthDaoProvider(DatabaseModule module,
                                  Provider database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public final Object get() {
        HomeRoomDatabase homeRoomDatabase = database.get();
        CountryDao countryDao = homeRoomDatabase.countryDao();
        // Rejects a null DAO with a NullPointerException so the failure shows up where the binding
        // is provided, not at first use.
        Preconditions.checkNotNullFromProvides(countryDao);
        return countryDao;
    }
}
