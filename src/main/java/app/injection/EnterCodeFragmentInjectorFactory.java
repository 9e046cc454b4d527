/*
 * Creates a new EnterCodeFragmentSubcomponent for each fragment passed to create, and every one of
 * them shares the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.EnterCodeFragment;

import dagger.android.AndroidInjector;

public final class EnterCodeFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public EnterCodeFragmentInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast throws ClassCastException for other types, and getClass() throws
     * NullPointerException on null, both before any subcomponent is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((EnterCodeFragment) obj).getClass();
        return new EnterCodeFragmentSubcomponent(this.mainComponent);
    }
}
