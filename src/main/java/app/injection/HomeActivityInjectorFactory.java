/*
 * Creates a new HomeActivitySubcomponent for each activity passed to create, built from the stored
 * MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.activity.HomeActivity;

import dagger.android.AndroidInjector;

public final class HomeActivityInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public HomeActivityInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast throws ClassCastException for non-HomeActivity objects, and getClass() throws
     * NullPointerException for null.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((HomeActivity) obj).getClass();
        return new HomeActivitySubcomponent(this.mainComponent);
    }
}
