/*
 * Holds the two navigation arguments of the Bluetooth settings screen and rebuilds them from a
 * Bundle, falling back to defaults for missing keys.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class LockBTSettingsFragmentArgs(
    val lockGuid: String?,
    val originFragment: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LockBTSettingsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.setClassLoader(LockBTSettingsFragmentArgs::class.java.classLoader)
            val originFragment: Int = if (bundle.containsKey("originFragment")) {
                bundle.getInt("originFragment")
            } else {
                0
            }
            // lockGuid has the graph's null default; originFragment falls
            // back to 0 when it is absent.
            val lockGuid : String? = if (bundle.containsKey("lockGuid")) {
                bundle.getString("lockGuid")
            } else {
                null
            }
            // Always returns an instance, even from an empty bundle: (null, 0).
            return LockBTSettingsFragmentArgs(lockGuid, originFragment)
        }
    }
}
