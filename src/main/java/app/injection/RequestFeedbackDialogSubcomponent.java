package app.injection;

import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import dagger.android.AndroidInjector;

public final class RequestFeedbackDialogSubcomponent implements AndroidInjector {
    public final MainComponent component;

    public RequestFeedbackDialogSubcomponent(MainComponent component) {
        this.component = component;
    }

    /**
     * Only localDataSvc is set, fetched anew on each inject. The cast throws for anything but a
     * RequestFeedbackDialog.
     */
    @Override
    public void inject(Object instance) {
        ((RequestFeedbackDialog) instance).localDataSvc = component.mlBluetoothSDKProvider.get();
    }
}
