package app.account.viewmodel;

import app.injection.ViewModelCreator;
import app.lock.query.Decryptor;
import app.lock.query.LockRepository;

import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

/**
 * Builds one LocksViewModel per create call and reads every provider again each time, so nothing
 * is shared between instances.
 */
public final class LocksViewModelFactory implements ViewModelCreator {
    public final BluetoothViewModelProviders dependencies;

    public LocksViewModelFactory(BluetoothViewModelProviders bluetoothviewmodelprovider) {
        this.dependencies = bluetoothviewmodelprovider;
    }

    public static l6.d_2 create(BluetoothViewModelProviders bluetoothviewmodelprovider) {
        return l6.d_2.a(new LocksViewModelFactory(bluetoothviewmodelprovider));
    }

    @Override
    public final s1.K_2 create(s1.A_2 savedStateHandle) {
        BluetoothViewModelProviders providers = dependencies;
        MLBluetoothSDK sdk = providers.sdkProvider.get();
        LockRepository lockRepository = providers.lockRepositoryProvider.get();
        Decryptor decryptor = providers.decryptorProvider.get();
        j7.A_2 ioDispatcher = providers.ioDispatcherProvider.get();
        j7.A_2 mainDispatcher = providers.mainDispatcherProvider.get();
        // Both dispatchers have type j7.A_2, so swapping them still compiles. The IO dispatcher
        // must come before the main one.
        return new LocksViewModel(sdk, lockRepository, decryptor, ioDispatcher, mainDispatcher, savedStateHandle);
    }
}
