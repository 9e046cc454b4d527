/*
 * Turns the finished local account wipe into a success envelope with no messages, an empty payload
 * and an empty last field, matching the type of logout's server branch.
 */
package com.evvelix.home.mlhome.data.remote

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus

import core.EmptyPayload
import core.Envelope

import o.onItemClicked
import o.updateSearchAutoComplete
import o.updateSubmitArea

internal object SuccessUnitMapper : onItemClicked<Unit, updateSearchAutoComplete<Envelope<EmptyPayload>>> {

     override fun write(it: Unit): updateSearchAutoComplete<Envelope<EmptyPayload>> =
        updateSubmitArea.a_(Envelope<EmptyPayload>(ResponseStatus.STATUS_SUCCESS.value, emptyArray<String>(), EmptyPayload(), ""))
}
