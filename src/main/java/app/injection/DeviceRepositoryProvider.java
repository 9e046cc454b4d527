/*
 * Builds AccountTimeZoneRepository objects for the graph: the outer factory makes one from the
 * account DAO and the Decryptor, and the nested WithServer makes one that also takes the API
 * holder and VaultRepository. WithServer reads its DAO and Decryptor providers through the outer
 * factory it is given. Neither factory caches, so each get makes a new repository.
 */
package app.injection;

import app.lock.query.AccountDao;
import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.Decryptor;
import app.api.VaultRepository;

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
        // Each call asks both providers again, so any sharing of the DAO or Decryptor comes from
        // those providers, not from this factory.
        return new AccountTimeZoneRepository(accountDao.get(), decryptor.get());
    }

    /** The account repository with the server side of sign-out and account deletion. */
    public static final class WithServer implements Factory {
        /**
         * Reusing base's accountDao and decryptor providers means both kinds of repository are
         * built from the same two sources.
         */
        public final DeviceRepositoryProvider base;
        public final Provider<MobileApiHolder> api;
        public final Provider<VaultRepository> vault;

        public WithServer(DeviceRepositoryProvider base, Provider api, Provider vault) {
            this.base = base;
            this.api = api;
            this.vault = vault;
        }

        @Override
        public final Object get() {
            // The four-argument constructor is the server-aware form; the outer get uses the
            // two-argument one, which has no API or vault.
            return new AccountTimeZoneRepository(base.accountDao.get(), base.decryptor.get(), api.get(), vault.get());
        }
    }
}
