/*
 * Passes each selected lock to the fragment so that its information is shown.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.data.model.Lock

class LockSelectedAction(private val fragment: LockDetailFragment) : (Lock) -> Unit {
  override fun invoke(p1: Lock) {
    fragment.showLockInfo(p1)
  }
}
