/*
 * Creates DeviceUserViewModel instances for the injection setup. provider wraps a single factory
 * in an InstanceFactory. Each create call takes a new value from each of the four providers in
 * DeviceUserDependencies and passes them, with the SavedStateHandle, to the constructor.
 */
package app.account.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import javax.inject.Provider;

import app.api.VaultRepository;
import app.injection.MobileApiHolder;
import app.injection.ViewModelCreator;
import app.lock.query.LockRepository;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import app.lock.query.LockUserRepository;
import deviceuser.DeviceUserDependencies;

public final class DeviceUserViewModelFactory implements ViewModelCreator {
    public final DeviceUserDependencies providers;

    public DeviceUserViewModelFactory(DeviceUserDependencies factory) {
        this.providers = factory;
    }

    public static Factory provider(DeviceUserDependencies factory) {
        return InstanceFactory.create(new DeviceUserViewModelFactory(factory));
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        DeviceUserDependencies factory = this.providers;
        // The casts require factory.a through factory.d to be Providers yielding, in order, a
        // LockUserRepository, LockRepository, VaultRepository and MobileApiHolder. A mismatch
        // throws ClassCastException here, before the view model is built.
        LockUserRepository lockUserRepository = (LockUserRepository) ((Provider) factory.a).get();
        LockRepository lockRepository = (LockRepository) ((Provider) factory.b).get();
        VaultRepository vaultRepository = (VaultRepository) ((Provider) factory.c).get();
        MobileApiHolder mobileApiHolder = (MobileApiHolder) ((Provider) factory.d).get();
        return new DeviceUserViewModel(lockUserRepository, lockRepository, vaultRepository, mobileApiHolder, handle);
    }
}
