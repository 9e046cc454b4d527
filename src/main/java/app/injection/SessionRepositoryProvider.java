/*
 * Dagger factory that assembles a LockRepository from six dependencies: the lock DAO, the mobile
 * API holder, the vault repository, the lock-user repository, the account time-zone repository and
 * the Bluetooth SDK. Each dependency arrives as a Provider and is resolved only inside get(), so
 * constructing this factory does no work.
 */
package app.injection;

import app.api.VaultRepository;

import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.LockDao;
import app.lock.query.LockRepository;
import app.lock.query.LockUserRepository;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRepositoryProvider implements Factory {
    public final DatabaseModule module;
    public final Provider<LockDao> lockDao;
    public final Provider<MobileApiHolder> api;
    public final Provider<VaultRepository> authenticationSvc;
    public final Provider<LockUserRepository> deviceUserRepository;
    public final Provider<AccountTimeZoneRepository> accountRepository;
    public final Provider<MLBluetoothSDK> sdk;

    /**
     * Providers are stored unresolved; their order here matches the order in which get() resolves
     * them.
     */
    public SessionRepositoryProvider(DatabaseModule module,
                                          Provider lockDao,
                                          Provider api,
                                          Provider authenticationSvc,
                                          Provider deviceUserRepository,
                                          Provider accountRepository,
                                          Provider sdk) {
        this.module = module;
        this.lockDao = lockDao;
        this.api = api;
        this.authenticationSvc = authenticationSvc;
        this.deviceUserRepository = deviceUserRepository;
        this.accountRepository = accountRepository;
        this.sdk = sdk;
    }

    @Override
    public final Object get() {
        // Every call resolves all six providers and builds a fresh LockRepository, so this factory
        // itself caches nothing between calls.
        LockDao lockDAO = lockDao.get();
        MobileApiHolder mobileApi = api.get();
        VaultRepository vaultRepository = authenticationSvc.get();
        LockUserRepository lockUserRepository = deviceUserRepository.get();
        AccountTimeZoneRepository accountTimeZoneRepository = accountRepository.get();
        MLBluetoothSDK bluetoothSdk = sdk.get();
        // The LockRepository arguments are positional: DAO, API holder, vault, lock-user
        // repository, time-zone repository, then SDK.
        return new LockRepository(lockDAO, mobileApi, vaultRepository, lockUserRepository, accountTimeZoneRepository, bluetoothSdk);
    }
}
