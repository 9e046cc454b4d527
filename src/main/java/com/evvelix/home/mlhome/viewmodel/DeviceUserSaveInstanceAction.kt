/*
 * Maps a response to the next step of the stream. On success it returns the view model's request
 * for the device id held by width. Otherwise it throws, so the stream fails instead of going on.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import o.getResourceName
import o.getSelectedItem
import o.getWidth
import o.onItemClicked
import o.setForceIgnoreOutsideTouch
import o.updateSearchAutoComplete

class DeviceUserSaveInstanceAction(
    private val model: DeviceUserViewModel,
    private val width: getWidth
) : onItemClicked<getSelectedItem, updateSearchAutoComplete> {
    override fun write(it: getSelectedItem): updateSearchAutoComplete {
        val it2 = it
            if (ResponseStatus.Companion.fromInt(it2.status) == ResponseStatus.STATUS_SUCCESS) {
                return DeviceUserViewModel.IconCompatParcelizer(model, width.deviceId)
            } else if (it2.messages.isNotEmpty()) {
                val list = getResourceName.write.`MediaBrowserCompat$CustomActionResultReceiver`(it2.messages, false, null)
                throw list.first()
            } else {
                throw setForceIgnoreOutsideTouch(
                    VaultAppErrorType.UNKNOWN_ERROR,
                    it2.requestId
                )
            }
    }
}
