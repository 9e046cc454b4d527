package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Action
import app.api.model.DeviceUser
import com.evvelix.home.mlhome.data.model.Lock

class DeviceUserPermissionAction(
    private val model: DeviceUserViewModel,
    private val aligned: DeviceUser,
    private val sum: Lock
) : Action {
    /**
     * Reports USER_ACCESS_ADDED through DeviceUserViewModel.write, carrying both aligned and sum.
     */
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
