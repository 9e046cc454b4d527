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
            // Sets the class loader so the bundle can unparcel its values.
            bundle.setClassLoader(LockBTSettingsFragmentArgs::class.java.classLoader)
            val originFragment: Int = if (bundle.containsKey("originFragment")) {
                bundle.getInt("originFragment")
            } else {
                0
            }
            // The lockGuid key must be present, though its value may be null. originFragment falls
            // back to 0 when it is absent.
            val lockGuid : String? = if (bundle.containsKey("lockGuid")) {
                bundle.getString("lockGuid")
            } else {
                throw IllegalArgumentException("Required argument \"lockGuid\" is missing and does not have an android:defaultValue")
            }
            return LockBTSettingsFragmentArgs(lockGuid, originFragment)
        }
    }
}
