package app.injection;

import app.lock.query.CountryDao;
import app.lock.query.Decryptor;
import app.lock.query.LockRepositories;
import app.lock.query.SettingsDao;

/**
 * Builds a new LockRepositories on every get. Nothing is cached here.
 */
public final class TimeZoneRepositoryProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<SettingsDao> timeZoneDaoProvider;
    public final L6.a_2<CountryDao> countryDaoProvider;
    public final L6.a_2<Decryptor> localDataSourceProvider;
    public final L6.a_2<MobileApiHolder> apiProvider;

    public TimeZoneRepositoryProvider(DatabaseModule databaseModule, l6.f_2 provider, l6.f_2 provider2, l6.f_2 provider3, l6.f_2 provider4) {
        this.module = databaseModule;
        this.timeZoneDaoProvider = provider;
        this.countryDaoProvider = provider2;
        this.localDataSourceProvider = provider3;
        this.apiProvider = provider4;
    }

    @Override
    public final Object get() {
        SettingsDao timeZoneDao = this.timeZoneDaoProvider.get();
        CountryDao countryDao = this.countryDaoProvider.get();
        Decryptor localDataSvc = this.localDataSourceProvider.get();
        MobileApiHolder api = this.apiProvider.get();
        // Only throws for a null module. All four dependencies are already fetched by this point.
        this.module.getClass();
        Z6.k_2.f(timeZoneDao, "mlTimeZoneDAO");
        Z6.k_2.f(countryDao, "mlCountryDAO");
        Z6.k_2.f(localDataSvc, "localDataSvc");
        Z6.k_2.f(api, "api");
        // Argument order must match the constructor: settings DAO, country DAO, decryptor, API
        // holder.
        return new LockRepositories(timeZoneDao, countryDao, localDataSvc, api);
    }
}
