/*
 * Builds a new LockRepositories from a SettingsDao, a CountryDao, a Decryptor and a
 * MobileApiHolder on every get call. Each dependency is pulled fresh from its provider, and
 * nothing is cached here.
 */
package app.injection;

import app.lock.query.CountryDao;
import app.lock.query.Decryptor;
import app.lock.query.LockRepositories;
import app.lock.query.SettingsDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneRepositoryProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<SettingsDao> timeZoneDaoProvider;
    public final Provider<CountryDao> countryDaoProvider;
    public final Provider<Decryptor> localDataSourceProvider;
    public final Provider<MobileApiHolder> apiProvider;

    public TimeZoneRepositoryProvider(DatabaseModule databaseModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = databaseModule;
        this.timeZoneDaoProvider = provider;
        this.countryDaoProvider = provider2;
        this.localDataSourceProvider = provider3;
        this.apiProvider = provider4;
    }

    @Override
    public final Object get() {
        // All four providers are queried before any null check, so a null from a later provider
        // surfaces only after the earlier ones have run.
        SettingsDao timeZoneDao = this.timeZoneDaoProvider.get();
        CountryDao countryDao = this.countryDaoProvider.get();
        Decryptor localDataSvc = this.localDataSourceProvider.get();
        MobileApiHolder api = this.apiProvider.get();
        // getClass throws NullPointerException if no DatabaseModule was supplied.
        this.module.getClass();
        Intrinsics.checkNotNullParameter(timeZoneDao, "mlTimeZoneDAO");
        Intrinsics.checkNotNullParameter(countryDao, "mlCountryDAO");
        Intrinsics.checkNotNullParameter(localDataSvc, "localDataSvc");
        Intrinsics.checkNotNullParameter(api, "api");
        return new LockRepositories(timeZoneDao, countryDao, localDataSvc, api);
    }
}
