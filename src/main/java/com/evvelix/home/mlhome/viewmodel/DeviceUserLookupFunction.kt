/*
 * Serves as an Rx Function that ignores the incoming integer and always returns the view model's
 * observable for the stored string s.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.functions.Function
import io.reactivex.ObservableSource

class DeviceUserLookupFunction(
    private val model: DeviceUserViewModel,
    private val s: String
) : Function<Int, ObservableSource<*>> {
    override fun apply(it: Int): ObservableSource<*> = write(it)

    fun write(it: Int): ObservableSource<*> {
        return DeviceUserViewModel.IconCompatParcelizer(model, s)
    }
}
