/*
 * Ignores the value it is given. It derives a DeviceUser from the stored user and the string s,
 * then hands it to the view model with a null second part as a user-updated result.
 */
package com.evvelix.home.mlhome.viewmodel

import app.api.model.DeviceUser

class DeviceUserSaveAction(
    private val model: DeviceUserViewModel,
    private val aligned: DeviceUser,
    private val s: String
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val obj = DeviceUser.`MediaBrowserCompat$CustomActionResultReceiver`(aligned, s)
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
