/*
 * On every change, updates the fragment with the lock given at construction and ignores the
 * observed value.
 */
package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.Observer
import com.evvelix.home.mlhome.data.model.Lock

class LockUpdateObserver<T>(private val fragment: LockDetailFragment, private val lock: Lock) : Observer<T> {
  override fun onChanged(t: T) {
    fragment.updateLock(lock)
  }
}
