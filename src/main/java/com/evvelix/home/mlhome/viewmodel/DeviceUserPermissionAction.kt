/*
 * Implements the isSubmitButtonEnabled callback. It takes no input and on each call sends the view
 * model an update built from aligned and sum, marked with the user-access-added result kind.
 */
package com.evvelix.home.mlhome.viewmodel

import o.isSubmitButtonEnabled
import o.setBaselineAligned
import o.setWeightSum

class DeviceUserPermissionAction(
    private val model: DeviceUserViewModel,
    private val aligned: setBaselineAligned,
    private val sum: setWeightSum
) : isSubmitButtonEnabled {
    override fun IconCompatParcelizer() {
        DeviceUserViewModel.write(
            model,
            DeviceUserViewModel.IconCompatParcelizer(
                aligned,
                sum,
                customActionResultReceiver = DeviceUserViewModel.CustomActionResultReceiver.USER_ACCESS_ADDED
            )
        )
    }
}
