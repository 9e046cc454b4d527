/*
 * Builds a new LockUserRepository on each get from five providers: device-user DAO, lock-user DAO,
 * API holder, VaultRepository and lock DAO. Nothing is kept here, so any sharing comes only from
 * the providers passed in.
 */
package app.injection;

import app.api.VaultRepository;
import app.lock.query.DeviceUserDao;
import app.lock.query.LockDao;
import app.lock.query.LockUserDao;
import app.lock.query.LockUserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LockUserRepository on every get, from the device-user and lock-user DAOs, the API
 * holder, the VaultRepository and the lock DAO.
 */
public final class LockRepositoryProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<DeviceUserDao> deviceUserDao;
    public final Provider<LockUserDao> lockUserDao;
    public final Provider<MobileApiHolder> api;
    public final Provider<VaultRepository> vaultRepository;
    public final Provider<LockDao> lockDao;

    /**
     * The parameters are raw Providers, so a provider passed in the wrong position is not caught
     * here and only fails when get builds the repository.
     */
    public LockRepositoryProvider(DatabaseModule module, Provider deviceUserDao, Provider lockUserDao, Provider api, Provider vaultRepository, Provider lockDao) {
        this.module = module;
        this.deviceUserDao = deviceUserDao;
        this.lockUserDao = lockUserDao;
        this.api = api;
        this.vaultRepository = vaultRepository;
        this.lockDao = lockDao;
    }

    @Override
    public final Object get() {
        // The arguments go in constructor order, one get per provider. If any provider throws, no
        // repository is built.
        return new LockUserRepository(deviceUserDao.get(), lockUserDao.get(), api.get(), vaultRepository.get(), lockDao.get());
    }
}
