package com.evvelix.home.mlhome.viewmodel

import o.setBaselineAligned

class DeviceUserSaveAction(
    private val model: DeviceUserViewModel,
    private val aligned: setBaselineAligned,
    private val s: String
) : (Any?) -> Unit {
    /**
     * The incoming value is ignored.
     */
    override fun invoke(it: Any?) {
        val obj = setBaselineAligned.`MediaBrowserCompat$CustomActionResultReceiver`(aligned, s)
        // Publishes a USER_UPDATED result built from aligned and s, with null in the second slot.
        DeviceUserViewModel.`MediaBrowserCompat$CustomActionResultReceiver`(
            model,
            DeviceUserViewModel.IconCompatParcelizer(
                obj,
                null,
                customActionResultReceiver = DeviceUserViewModel.CustomActionResultReceiver.USER_UPDATED
            )
        )
    }
}
