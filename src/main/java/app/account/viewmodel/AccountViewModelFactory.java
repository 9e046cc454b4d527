package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import app.injection.ViewModelCreator;

public final class AccountViewModelFactory implements ViewModelCreator {
    public final AccountViewModelProviders providers;

    public AccountViewModelFactory(AccountViewModelProviders accountViewModelProviders) {
        this.providers = accountViewModelProviders;
    }

    /**
     * Wraps a new factory with l6.d_2.a for injection.
     */
    public static l6.d_2 provider(AccountViewModelProviders accountViewModelProviders) {
        return l6.d_2.a(new AccountViewModelFactory(accountViewModelProviders));
    }

    /**
     * Calls get() on every provider in the order AccountViewModel's constructor expects, and
     * passes the handle last. Reordering the arguments would hand the wrong repository to a
     * parameter.
     */
    @Override
    public final s1.K_2 create(s1.A_2 handle) {
        AccountViewModelProviders accountViewModelProviders = this.providers;
        return new AccountViewModel(accountViewModelProviders.accountProvider.get(), accountViewModelProviders.localProvider.get(), accountViewModelProviders.syncProvider.get(), accountViewModelProviders.inviteProvider.get(), accountViewModelProviders.lockProvider.get(), handle);
    }
}
