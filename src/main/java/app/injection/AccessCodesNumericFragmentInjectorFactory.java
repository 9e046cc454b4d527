/*
 * Builds the per-fragment injector for an AccessCodesNumericFragment: create checks the instance
 * it is handed, then returns a new AccessCodesNumericFragmentSubcomponent wired to the
 * MainComponent stored at construction.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;

import dagger.android.AndroidInjector;

public final class AccessCodesNumericFragmentInjectorFactory implements AndroidInjector.Factory {
  public final MainComponent component;

  public AccessCodesNumericFragmentInjectorFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Rejects null and instances of any other type.
    ((AccessCodesNumericFragment) instance).getClass();
    return new AccessCodesNumericFragmentSubcomponent(component);
  }
}
