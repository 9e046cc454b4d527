/*
 * Serves as a no-argument callback that only logs a fixed message under the DeviceUserViewModel
 * tag.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

internal object DeviceUserRefreshLogger : () -> Unit {
    override fun invoke() {
        MLHomeApp.logMessage(
            "DeviceUserViewModel",
            "Global DeviceUser API Refreshed"
        )
    }
}
