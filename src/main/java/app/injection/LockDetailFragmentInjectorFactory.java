/*
 * Creates a new LockDetailFragmentSubcomponent for each fragment passed to create, and all of them
 * share the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.LockDetailFragment;

import dagger.android.AndroidInjector;

public final class LockDetailFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public LockDetailFragmentInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast throws ClassCastException for other types, and getClass() throws
     * NullPointerException for null, before the subcomponent is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((LockDetailFragment) obj).getClass();
        return new LockDetailFragmentSubcomponent(this.mainComponent);
    }
}
