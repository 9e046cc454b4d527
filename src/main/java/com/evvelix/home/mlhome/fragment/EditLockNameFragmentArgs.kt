/*
 * Carries one navigation argument, editNameOrigin, which defaults to "LOCKS"; fromBundle rebuilds
 * the arguments from a Bundle.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditLockNameFragmentArgs(
    val editNameOrigin: String = "LOCKS"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditLockNameFragmentArgs {
            // Sets the class loader before reading, so values are unparcelled with this app's
            // classes.
            bundle.classLoader = EditLockNameFragmentArgs::class.java.classLoader
            // A missing key falls back to "LOCKS", but a key that is present with a null value
            // yields null and is rejected below.
            val __editNameOrigin : String? = if (bundle.containsKey("editNameOrigin")) {
                bundle.getString("editNameOrigin")
            } else {
                "LOCKS"
            }
            if (__editNameOrigin == null) {
                throw IllegalArgumentException("Argument \"editNameOrigin\" is marked as non-null but was passed a null value.")
            }
            return EditLockNameFragmentArgs(editNameOrigin = __editNameOrigin)
        }
    }
}
