/*
 * An observer that does nothing with any value; one shared instance serves Any.
 */
package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.Observer

class NoOpObserver<T> : Observer<T> {
  override fun onChanged(t: T) {}
  
  companion object {
    val instance: NoOpObserver<Any> = NoOpObserver()
  }
}
