/*
 * Gathers the providers a Bluetooth-related view model needs. Three come from the constructor and
 * two come from fixed holder singletons. Each passed-in provider is stored under two field names,
 * so both fields of a pair refer to the same object.
 */
package app.account.viewmodel;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

import javax.inject.Provider;

import app.injection.ConfigProvider;
import app.injection.ConnectivityProvider;
import app.lock.query.Decryptor;
import app.lock.query.LockRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BluetoothViewModelProviders {
    public final Provider<MLBluetoothSDK> bluetoothSdkProvider;
    public final Provider<LockRepository> repositoryProvider;
    public final Provider<Decryptor> settingsProvider;
    public final Provider<CoroutineDispatcher> firmwareProvider;
    public final Provider<CoroutineDispatcher> updateProvider;

    /** The factory's names for the first three providers. */
    public final Provider<MLBluetoothSDK> sdkProvider;
    public final Provider<LockRepository> lockRepositoryProvider;
    public final Provider<Decryptor> decryptorProvider;

    /**
     * The raw parameters are taken in order as the Bluetooth SDK, lock repository and decryptor
     * providers. Nothing checks their types before get is called.
     */
    public BluetoothViewModelProviders(Provider factory, Provider factory2, Provider factory3) {
        // The two dispatcher providers are not injected. They come from the ConfigProvider and
        // ConnectivityProvider holder singletons, so every instance shares them.
        ConfigProvider configProvider = ConfigProvider.ConfigProviderHolder.INSTANCE;
        ConnectivityProvider connectivityProvider = ConnectivityProvider.ConnectivityProviderHolder.INSTANCE;
        this.bluetoothSdkProvider = factory;
        this.repositoryProvider = factory2;
        this.settingsProvider = factory3;
        this.firmwareProvider = configProvider;
        this.updateProvider = connectivityProvider;
        this.sdkProvider = factory;
        this.lockRepositoryProvider = factory2;
        this.decryptorProvider = factory3;
    }
}
