/*
 * Builds the injector for a SettingsFragment: create checks the instance, then returns a new
 * SettingsFragmentSubcomponent over the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.SettingsFragment;

import dagger.android.AndroidInjector;

public final class SettingsFragmentInjectorFactory implements AndroidInjector.Factory {
  public final MainComponent component;

  public SettingsFragmentInjectorFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Rejects null and instances of any other type.
    ((SettingsFragment) instance).getClass();
    return new SettingsFragmentSubcomponent(component);
  }
}
