/*
 * Builds the per-fragment injector for an AccountDetailsFragment: create checks the instance it is
 * handed, then returns a new AccountDetailsFragmentSubcomponent wired to the MainComponent stored
 * at construction.
 */
package app.injection;

import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;

import dagger.android.AndroidInjector;

public final class AccountDetailsFragmentInjectorFactory implements AndroidInjector.Factory {
  public final MainComponent component;

  public AccountDetailsFragmentInjectorFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Rejects null and instances of any other type.
    ((AccountDetailsFragment) instance).getClass();
    return new AccountDetailsFragmentSubcomponent(component);
  }
}
