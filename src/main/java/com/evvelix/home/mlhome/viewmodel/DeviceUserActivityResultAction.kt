package com.evvelix.home.mlhome.viewmodel

import java.util.LinkedHashMap
import o.getSelectedItemPosition
import o.getWidth
import o.isInputMethodNotNeeded
import o.onItemClicked
import o.setInputMethodMode
import o.updateSearchAutoComplete

class DeviceUserActivityResultAction(
    private val model: DeviceUserViewModel,
    private val width: getWidth
) : onItemClicked<String, updateSearchAutoComplete> {
    override fun write(token: String): updateSearchAutoComplete {
        // The same fixed version string is sent with every request.
        val apiVersion = "1.4.0.2"
        val rate = token
        val schedule: getSelectedItemPosition = width.schedule
        // Null permissions become an empty map, so the request body is always built.
        val objJSONObject = isInputMethodNotNeeded(
            width.userId,
            width.deviceId,
            schedule,
            setInputMethodMode.`MediaBrowserCompat$CustomActionResultReceiver`(
                width.permissions ?: LinkedHashMap()
            )
        )
        // The token is passed through unchanged as the second argument, after the JSON content
        // type.
        return model.`MediaBrowserCompat$CustomActionResultReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
            "application/json;charset=UTF-8",
            rate,
            apiVersion,
            objJSONObject
        )
    }
}
