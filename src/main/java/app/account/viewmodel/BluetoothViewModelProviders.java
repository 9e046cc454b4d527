package app.account.viewmodel;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;

import app.injection.ConfigProvider;
import app.injection.ConnectivityProvider;
import query.LockRepository;
import query.SettingsRepository;

public final class BluetoothViewModelProviders {
    public final L6.a_2<MLBluetoothSDK> bluetoothSdkProvider;
    public final L6.a_2<LockRepository> repositoryProvider;
    public final L6.a_2<SettingsRepository> settingsProvider;
    public final L6.a_2<j7.A_2> firmwareProvider;
    public final L6.a_2<j7.A_2> updateProvider;

    /**
     * Only the first three providers come from arguments, in the order Bluetooth SDK, lock
     * repository, settings. The last two are always the shared ConfigProvider and
     * ConnectivityProvider holder instances.
     */
    public BluetoothViewModelProviders(l6.f_2 factory, l6.f_2 factory2, l6.f_2 factory3) {
        ConfigProvider configProvider = ConfigProvider.ConfigProviderHolder.INSTANCE;
        ConnectivityProvider connectivityProvider = ConnectivityProvider.ConnectivityProviderHolder.INSTANCE;
        this.bluetoothSdkProvider = factory;
        this.repositoryProvider = factory2;
        this.settingsProvider = factory3;
        this.firmwareProvider = configProvider;
        this.updateProvider = connectivityProvider;
    }
}
