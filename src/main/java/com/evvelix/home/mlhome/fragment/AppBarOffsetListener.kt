/*
 * Tells the fragment whether its title should show as collapsed, judging from the app bar's
 * offset.
 */
package com.evvelix.home.mlhome.fragment

import com.google.android.material.appbar.AppBarLayout
import com.evvelix.home.mlhome.R

class AppBarOffsetListener(private val fragment: LockDetailFragment) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    try {
      val maxScroll = Math.abs(p1)
      val appBarLayout = fragment.requireView().findViewById<AppBarLayout>(R.id.appBarDetails)
      // Equal sizes mean the bar is fully collapsed: with a range of 300, an offset of -300 gives
      // true and -120 gives false.
      if (maxScroll - appBarLayout.totalScrollRange == 0) {
        fragment.setTitleCollapsed(true)
      } else {
        fragment.setTitleCollapsed(false)
      }
    } catch (_: Exception) {}
  }
}
