/*
 * Handles a device user response. If the status maps to success, the view model gets an update
 * built from aligned with the user-deleted result kind. Any other status makes the view model
 * report an unknown error.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import o.getSelectedItem
import o.setBaselineAligned

class DeviceUserInitAction(
    private val model: DeviceUserViewModel,
    private val aligned: setBaselineAligned
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {

            // The cast throws for null or for any value that is not a getSelectedItem, so callers
            // must only pass responses of that type.
            val it = o as getSelectedItem
            if (ResponseStatus.Companion.fromInt(it.status) == ResponseStatus.STATUS_SUCCESS) {
                DeviceUserViewModel.`MediaBrowserCompat$CustomActionResultReceiver`(
                    model,
                    DeviceUserViewModel.IconCompatParcelizer(
                        aligned,
                        customActionResultReceiver = DeviceUserViewModel.CustomActionResultReceiver.USER_DELETED
                    )
                )
            } else {
                DeviceUserViewModel.`access$3300`(model, VaultAppErrorType.UNKNOWN_ERROR)
            }

    }
}
