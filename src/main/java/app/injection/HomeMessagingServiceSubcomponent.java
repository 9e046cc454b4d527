/*
 * Injects a HomeMessagingService by setting its lockRepository field from the MainComponent's
 * viewModelDependenciesProvider.
 */
package app.injection;

import com.evvelix.home.mlhome.service.HomeMessagingService;

import dagger.android.AndroidInjector;

public final class HomeMessagingServiceSubcomponent implements AndroidInjector {
    public final MainComponent mainComponent;

    public HomeMessagingServiceSubcomponent(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The provider's get() runs at injection time, and the service receives whatever that call
     * returns.
     */
    @Override
    public final void inject(Object obj) {
        ((HomeMessagingService) obj).lockRepository = this.mainComponent.viewModelDependenciesProvider.get();
    }
}
