/*
 * Receives the user's add-guest choices for a lock: cancel, invite a new guest, or pick an
 * existing device user.
 */
package com.evvelix.home.mlhome.fragment

import app.api.model.DeviceUser
import com.evvelix.home.mlhome.data.model.Lock

interface AddGuestClickHandler {
    fun doCancel()
    fun doInviteNewGuest(lock: Lock)
    fun disposeAddGuestDialog()
    fun doExistingGuest(deviceUser: DeviceUser, lock: Lock)
}
