/*
 * Builds a view model factory that always returns the injector's device user view model, whatever
 * class is asked for.
 */
package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvelix.home.mlhome.dagger.InjectorProvider

/** Factory provider for LockDetailFragment requiring Injector. */
class ViewModelFactoryProvider(private val fragment: LockDetailFragment) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The activity and injector are looked up each time create runs, so the fragment must be
        // attached and its application must implement InjectorProvider.
        val activity = fragment.requireActivity()
        val injector = (activity.application as InjectorProvider).injector()
        @Suppress("UNCHECKED_CAST")
        return injector.deviceUserViewModel() as T
      }
    }
  }
}
