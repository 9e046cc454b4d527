package app.injection;

import app.api.VaultRepository;

import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.LockDao;
import app.lock.query.LockRepository;
import app.lock.query.LockUserRepository;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

/**
 * Builds a new LockRepository on every get, from six providers resolved in turn.
 */
public final class SessionRepositoryProvider implements l6.c_2 {
    public final DatabaseModule module;
    public final L6.a_2<LockDao> lockDao;
    public final L6.a_2<MobileApiHolder> api;
    public final L6.a_2<VaultRepository> authenticationSvc;
    public final L6.a_2<LockUserRepository> deviceUserRepository;
    public final L6.a_2<AccountTimeZoneRepository> accountRepository;
    public final L6.a_2<MLBluetoothSDK> sdk;

    public SessionRepositoryProvider(DatabaseModule module,
                                          l6.f_2 lockDao,
                                          l6.f_2 api,
                                          l6.f_2 authenticationSvc,
                                          l6.f_2 deviceUserRepository,
                                          l6.f_2 accountRepository,
                                          l6.f_2 sdk) {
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
        // Each dependency is requested anew per call. Whether instances are shared depends on the
        // providers passed in.
        LockDao lockDAO = lockDao.get();
        MobileApiHolder mobileApi = api.get();
        VaultRepository vaultRepository = authenticationSvc.get();
        LockUserRepository lockUserRepository = deviceUserRepository.get();
        AccountTimeZoneRepository accountTimeZoneRepository = accountRepository.get();
        MLBluetoothSDK bluetoothSdk = sdk.get();
        // Argument order must match the LockRepository constructor.
        return new LockRepository(lockDAO, mobileApi, vaultRepository, lockUserRepository, accountTimeZoneRepository, bluetoothSdk);
    }
}
