/*
 * Builds the injector for a BindingFragment: create checks the instance, then returns a new
 * BindingFragmentSubcomponent over the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.BindingFragment;

import dagger.android.AndroidInjector;

public final class BindingFragmentInjectorFactory implements AndroidInjector.Factory {
  public final MainComponent component;

  public BindingFragmentInjectorFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Rejects null and instances of any other type.
    ((BindingFragment) instance).getClass();
    return new BindingFragmentSubcomponent(component);
  }
}
