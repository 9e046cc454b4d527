/*
 * Ends the fragment's loading state on any result, null included.
 */
package com.evvelix.home.mlhome.fragment

class LoadingStateAction(private val fragment: LockDetailFragment) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    fragment.setLoading(false)
  }
}
