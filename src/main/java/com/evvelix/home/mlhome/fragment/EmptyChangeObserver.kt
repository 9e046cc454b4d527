/*
 * An observer that ignores every value, with one shared instance typed for Any.
 */
package com.evvelix.home.mlhome.fragment

import androidx.lifecycle.Observer

class EmptyChangeObserver<T> : Observer<T> {
  override fun onChanged(t: T) {}
  
  companion object {
    val instance: EmptyChangeObserver<Any> = EmptyChangeObserver()
  }
}
