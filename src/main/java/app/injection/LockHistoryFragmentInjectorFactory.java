/*
 * Creates a new LockHistoryFragmentSubcomponent for each fragment passed to create, and all of
 * them share the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.LockHistoryFragment;

import dagger.android.AndroidInjector;

public final class LockHistoryFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public LockHistoryFragmentInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast rejects other types with ClassCastException, and getClass() rejects null with
     * NullPointerException, before the subcomponent is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((LockHistoryFragment) obj).getClass();
        return new LockHistoryFragmentSubcomponent(this.mainComponent);
    }
}
