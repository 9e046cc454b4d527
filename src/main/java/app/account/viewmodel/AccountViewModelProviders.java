package app.account.viewmodel;

import app.api.VaultRepository;
import app.injection.MobileApiHolder;
import app.injection.MobileApiHolderProvider;
import app.lock.query.AccountTimeZoneRepository;
import query.LockRepository;
import app.lock.query.LockUserRepository;

/**
 * Field names do not match what the fields hold, so go by the type arguments.
 * AccountViewModelFactory reads them in AccountViewModel constructor order: api holder, vault,
 * time zone, lock user, lock.
 */
public final class AccountViewModelProviders {
    public final L6.a_2<MobileApiHolder> accountProvider;
    public final L6.a_2<VaultRepository> localProvider;
    public final L6.a_2<AccountTimeZoneRepository> syncProvider;
    public final L6.a_2<LockUserRepository> inviteProvider;
    public final L6.a_2<LockRepository> lockProvider;

    public AccountViewModelProviders(MobileApiHolderProvider mobileApiHolderProvider, l6.f_2 vaultRepositoryFactory, l6.f_2 accountTimeZoneRepositoryFactory, l6.f_2 lockUserRepositoryFactory, l6.f_2 lockRepositoryFactory) {
        this.accountProvider = mobileApiHolderProvider;
        this.localProvider = vaultRepositoryFactory;
        this.syncProvider = accountTimeZoneRepositoryFactory;
        this.inviteProvider = lockUserRepositoryFactory;
        this.lockProvider = lockRepositoryFactory;
    }
}
