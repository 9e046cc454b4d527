/*
 * Builds injectors for RequestFeedbackDialog. create throws for a null instance or one of another
 * type, and otherwise returns a new RequestFeedbackDialogSubcomponent bound to the stored
 * MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;
import dagger.android.AndroidInjector;

public final class RequestFeedbackDialogInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent component;

    public RequestFeedbackDialogInjectorFactory(MainComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ((RequestFeedbackDialog) instance).getClass();
        return new RequestFeedbackDialogSubcomponent(component);
    }
}
