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
        // Two fields are set from the component's providers. Every inject calls get() on each
        // provider again, and the cast rejects non-ScanService instances.
        ScanService service = (ScanService) instance;
        service.sdk = component.createBluetoothSdkFactoryProvider.get();
        service.lockRepository = component.sessionRepositoryProvider.get();
    }
}
