/*
 * Creates AccountViewModel instances for the injection setup. provider wraps one factory in an
 * InstanceFactory. Each create call takes a new value from each of the five providers and passes
 * them, with the SavedStateHandle, to the view model constructor.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.injection.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AccountViewModelFactory implements ViewModelCreator {
    public final AccountViewModelProviders providers;

    public AccountViewModelFactory(AccountViewModelProviders accountViewModelProviders) {
        this.providers = accountViewModelProviders;
    }

    /**
     * Wraps a new factory with InstanceFactory.create for injection.
     */
    public static Factory provider(AccountViewModelProviders accountViewModelProviders) {
        return InstanceFactory.create(new AccountViewModelFactory(accountViewModelProviders));
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        AccountViewModelProviders accountViewModelProviders = this.providers;
        // The order must match the constructor: API holder, vault repository, time-zone
        // repository, lock-user repository, lock repository, then the handle. The field names do
        // not follow these types, so go by the declared generic types.
        return new AccountViewModel(accountViewModelProviders.accountProvider.get(), accountViewModelProviders.localProvider.get(), accountViewModelProviders.syncProvider.get(), accountViewModelProviders.inviteProvider.get(), accountViewModelProviders.lockProvider.get(), handle);
    }
}
