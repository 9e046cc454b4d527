/*
 * Holds the five injection providers that AccountViewModelFactory reads on each create; this class
 * only stores them and never calls get.
 */
package app.account.viewmodel;

import javax.inject.Provider;

import app.api.VaultRepository;
import app.injection.MobileApiHolder;
import app.injection.MobileApiHolderProvider;
import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.LockRepository;
import app.lock.query.LockUserRepository;

public final class AccountViewModelProviders {
    public final Provider<MobileApiHolder> accountProvider;
    public final Provider<VaultRepository> localProvider;
    public final Provider<AccountTimeZoneRepository> syncProvider;
    public final Provider<LockUserRepository> inviteProvider;
    public final Provider<LockRepository> lockProvider;

    /**
     * Four parameters are raw Provider types, so nothing checks what they yield until the factory
     * uses a value. A provider of the wrong type then throws ClassCastException inside create.
     */
    public AccountViewModelProviders(MobileApiHolderProvider mobileApiHolderProvider, Provider vaultRepositoryFactory, Provider accountTimeZoneRepositoryFactory, Provider lockUserRepositoryFactory, Provider lockRepositoryFactory) {
        this.accountProvider = mobileApiHolderProvider;
        this.localProvider = vaultRepositoryFactory;
        this.syncProvider = accountTimeZoneRepositoryFactory;
        this.inviteProvider = lockUserRepositoryFactory;
        this.lockProvider = lockRepositoryFactory;
    }
}
