package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import app.lock.util.VaultErrorMapper
import app.api.model.ApiResponse
import o.getWidth
import io.reactivex.functions.Function
import app.api.model.VaultAppError
import io.reactivex.ObservableSource

class DeviceUserSaveInstanceAction(
    private val model: DeviceUserViewModel,
    private val width: getWidth
) : Function<ApiResponse, ObservableSource> {
    override fun write(it: ApiResponse): ObservableSource {
        val it2 = it
            // Success maps to the next step for this device; any other status ends in a throw.
            if (ResponseStatus.Companion.fromInt(it2.status) == ResponseStatus.STATUS_SUCCESS) {
                return DeviceUserViewModel.IconCompatParcelizer(model, width.deviceId)
            } else if (it2.messages.isNotEmpty()) {
                // Only the first converted message is thrown; any others are dropped.
                val list = VaultErrorMapper.write.`MediaBrowserCompat$CustomActionResultReceiver`(it2.messages, false, null)
                throw list.first()
            } else {
                // With no messages, the request id is attached to the error.
                throw VaultAppError(
                    VaultAppErrorType.UNKNOWN_ERROR,
                    it2.requestId
                )
            }
    }
}
