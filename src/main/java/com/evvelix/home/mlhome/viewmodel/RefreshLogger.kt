/*
 * Writes a fixed refresh message under the DeviceUserViewModel tag when invoked.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp

internal object RefreshLogger : () -> Unit {

    override fun invoke() {
        MLHomeApp.log("DeviceUserViewModel", "DeviceUser For Lock API refreshed...")
    }
}
