/*
 * Builds LocksViewModel instances for the injection layer from a BluetoothViewModelProviders
 * bundle. The static create wraps one factory in a dagger InstanceFactory. The SavedStateHandle
 * create then, on each call, fetches the SDK, lock repository, decryptor and two dispatchers from
 * their providers and passes them with the handle to the constructor.
 */
package app.account.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.injection.ViewModelCreator;
import app.lock.query.Decryptor;
import app.lock.query.LockRepository;

import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.InstanceFactory;

public final class LocksViewModelFactory implements ViewModelCreator {
    public final BluetoothViewModelProviders dependencies;

    public LocksViewModelFactory(BluetoothViewModelProviders bluetoothviewmodelprovider) {
        this.dependencies = bluetoothviewmodelprovider;
    }

    public static Factory create(BluetoothViewModelProviders bluetoothviewmodelprovider) {
        return InstanceFactory.create(new LocksViewModelFactory(bluetoothviewmodelprovider));
    }

    @Override
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        BluetoothViewModelProviders providers = dependencies;
        // The providers are queried on every create call; whether they return new or shared
        // objects depends on how each provider is scoped.
        MLBluetoothSDK sdk = providers.sdkProvider.get();
        LockRepository lockRepository = providers.lockRepositoryProvider.get();
        Decryptor decryptor = providers.decryptorProvider.get();
        // ioDispatcher is taken from firmwareProvider and mainDispatcher from updateProvider, so
        // changing which provider feeds which variable changes the threading LocksViewModel
        // receives.
        CoroutineDispatcher ioDispatcher = providers.firmwareProvider.get();
        CoroutineDispatcher mainDispatcher = providers.updateProvider.get();
        // Both dispatchers have the same type, so swapping them still compiles. The IO dispatcher
        // must come before the main one.
        return new LocksViewModel(sdk, lockRepository, decryptor, ioDispatcher, mainDispatcher, savedStateHandle);
    }
}
