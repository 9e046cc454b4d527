package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.R

class EditTimeZoneNavigationObserver<T>(private val fragment: LockDetailFragment) : Observer<T> {
  /**
   * The value is ignored; each emission opens time zone editing, and failures are dropped
   * silently.
   */
  override fun onChanged(t: T) {
    try {
      // Opened from a lock: the lock's own zone decides the country, not one chosen before (the wizard's, another lock's).
      fragment.locksViewModel.setSelectedCountry(null)
      Navigation.findNavController(fragment.requireView())
        .navigate(R.id.action_lockDetailFragment_to_editTimeZoneFragment)
    } catch (_: Exception) {}
  }
}
