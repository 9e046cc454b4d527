/*
 * Rebuilds this navigation argument from a Bundle, reading the origin fragment value or falling
 * back to 0 when the key is absent.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectCountryFragmentArgs(
  val originFragment: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): SelectCountryFragmentArgs {
      bundle.classLoader = SelectCountryFragmentArgs::class.java.classLoader
      val __originFragment : Int
      // A missing key yields 0, the same as the constructor default.
      if (bundle.containsKey("originFragment")) {
        __originFragment = bundle.getInt("originFragment")
      } else {
        __originFragment = 0
      }
      return SelectCountryFragmentArgs(__originFragment)
    }
  }
}
