/*
 * Rebuilds the add-lock fragment's navigation arguments from a Bundle. The deviceId key must be
 * present, though the value stored under it may be null.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddLockUsePrimaryFragmentArgs(
    val deviceId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLockUsePrimaryFragmentArgs {
            bundle.classLoader = AddLockUsePrimaryFragmentArgs::class.java.classLoader
            val __deviceId: String?
            if (bundle.containsKey("deviceId")) {
                __deviceId = bundle.getString("deviceId")
            } else {
                // A key that is present but holds null still passes this check; only a missing key
                // reaches this throw.
                throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have" +
                        " an android:defaultValue")
            }
            return AddLockUsePrimaryFragmentArgs(__deviceId)
        }
    }
}
