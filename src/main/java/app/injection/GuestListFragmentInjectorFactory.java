/*
 * Creates a new GuestListFragmentSubcomponent for each fragment passed to create, and all of them
 * share the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.GuestListFragment;

import dagger.android.AndroidInjector;

public final class GuestListFragmentInjectorFactory implements AndroidInjector.Factory {
    public final MainComponent mainComponent;

    public GuestListFragmentInjectorFactory(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    /**
     * The cast rejects other types with ClassCastException, and getClass() rejects null with
     * NullPointerException, before the subcomponent is built.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        ((GuestListFragment) obj).getClass();
        return new GuestListFragmentSubcomponent(this.mainComponent);
    }
}
