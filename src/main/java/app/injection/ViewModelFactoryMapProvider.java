package app.injection;

import java.util.Map;

import di.Factory;
import di.InstanceFactory;
import di.MapProviderFactory;
import inject.Provider;
import lifecycle.ViewModel;

/**
 * Every get() reads both map providers and builds a new ViewModelFactoryMap. No instance is kept.
 */
public final class ViewModelFactoryMapProvider implements Factory {
    public final Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> assistedFactoriesProvider;
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider;

    public ViewModelFactoryMapProvider(MapProviderFactory assistedFactoriesProvider, InstanceFactory viewModelProvidersProvider) {
        this.assistedFactoriesProvider = assistedFactoriesProvider;
        this.viewModelProvidersProvider = viewModelProvidersProvider;
    }

    @Override
    public final Object get() {
        // The raw casts drop generics. The ViewModelFactoryMap constructor rejects a null map.
        return new ViewModelFactoryMap((Map) this.assistedFactoriesProvider.get(), (Map) this.viewModelProvidersProvider.get());
    }
}
