/*
 * Builds the per-fragment injector for an AuthDevicesFragment: create checks the instance, then
 * returns a new AuthDevicesFragmentSubcomponent over the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;

import dagger.android.AndroidInjector;

public final class AuthDevicesFragmentInjectorFactory implements AndroidInjector.Factory {
  public final MainComponent component;

  public AuthDevicesFragmentInjectorFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Rejects null and instances of any other type.
    ((AuthDevicesFragment) instance).getClass();
    return new AuthDevicesFragmentSubcomponent(component);
  }
}
