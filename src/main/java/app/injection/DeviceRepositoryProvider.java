package app.injection;

import app.lock.query.AccountDao;
import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.Decryptor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AccountTimeZoneRepository on every get, from the account DAO and the Decryptor.
 */
public final class DeviceRepositoryProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<AccountDao> accountDao;
    public final Provider<Decryptor> decryptor;

    public DeviceRepositoryProvider(DatabaseModule module, Provider accountDao, Provider decryptor) {
        this.module = module;
        this.accountDao = accountDao;
        this.decryptor = decryptor;
    }

    @Override
    public final Object get() {
        return new AccountTimeZoneRepository(accountDao.get(), decryptor.get());
    }
}
