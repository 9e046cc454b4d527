/*
 * Builds a new ViewModelFactoryMap on every get() from whatever the two map providers return at
 * that moment.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.MapFactory;
import javax.inject.Provider;

public final class ViewModelFactoryMapProvider implements Factory {
    public final Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>> assistedFactoriesProvider;
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider;

    /**
     * The first argument is a MapFactory whose get() calls each registered provider, so every map
     * built here holds newly obtained creators.
     */
    public ViewModelFactoryMapProvider(MapFactory assistedFactoriesProvider, Provider viewModelProvidersProvider) {
        this.assistedFactoriesProvider = assistedFactoriesProvider;
        this.viewModelProvidersProvider = viewModelProvidersProvider;
    }

    /**
     * Both provider get() calls run on each invocation. Callers such as DoubleCheck.lazy decide
     * whether the result is reused.
     */
    @Override
    public final Object get() {
        return new ViewModelFactoryMap((Map) this.assistedFactoriesProvider.get(), (Map) this.viewModelProvidersProvider.get());
    }
}
