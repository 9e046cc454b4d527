/*
 * Builds the injector for a SignInFragment: create checks the instance, then returns a new
 * SignInSubcomponentRoot over the stored MainComponent.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.SignInFragment;

import dagger.android.AndroidInjector;

public final class SignInFragmentInjectorFactory implements AndroidInjector.Factory {
  public final MainComponent component;

  public SignInFragmentInjectorFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Rejects null and instances of any other type.
    ((SignInFragment) instance).getClass();
    return new SignInSubcomponentRoot(component);
  }
}
