package app.injection;

import com.evvelix.home.mlhome.service.ScanService;
import dagger.android.AndroidInjector;

public final class ScanServiceSubcomponent implements AndroidInjector {
    public final MainComponent component;

    public ScanServiceSubcomponent(MainComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // Three fields are set from the component's providers. Every inject calls get() on each
        // provider again, and the cast rejects non-ScanService instances.
        ScanService service = (ScanService) instance;
        service.bluetoothSdkFactory = component.createBluetoothSdkFactoryProvider.get();
        service.viewModelDependencies = component.sessionRepositoryProvider.get();
        service.bluetoothSdk = component.mlBluetoothSDKProvider.get();
    }
}
