/*
 * Turns a token string into an observable request. It builds a body object from the user id,
 * device id, schedule and permissions held by width, then passes it through the view model to a
 * request call, along with a JSON content type, the token and a fixed version string.
 */
package com.evvelix.home.mlhome.viewmodel

import java.util.LinkedHashMap
import o.getSelectedItemPosition
import o.getWidth
import o.isInputMethodNotNeeded
import io.reactivex.functions.Function
import o.setInputMethodMode
import io.reactivex.ObservableSource

class DeviceUserActivityResultAction(
    private val model: DeviceUserViewModel,
    private val width: getWidth
) : Function<String, ObservableSource<*>> {
    override fun apply(token: String): ObservableSource<*> = write(token)

    fun write(token: String): ObservableSource<*> {
        val apiVersion = "1.4.0.2"
        val rate = token
        val schedule: getSelectedItemPosition = width.schedule
        // A null permissions map is replaced by an empty LinkedHashMap before it is wrapped, so
        // the body never receives null there.
        val objJSONObject = isInputMethodNotNeeded(
            width.userId,
            width.deviceId,
            schedule,
            setInputMethodMode.`MediaBrowserCompat$CustomActionResultReceiver`(
                width.permissions ?: LinkedHashMap()
            )
        )
        return model.`MediaBrowserCompat$CustomActionResultReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
            "application/json;charset=UTF-8",
            rate,
            apiVersion,
            objJSONObject
        )
    }
}
