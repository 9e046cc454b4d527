/*
 * Callbacks acting on one DeviceUser: rename, remove access, invite, or release resources.
 */
package com.evvelix.home.mlhome.fragment

import app.api.model.DeviceUser

interface GuestMenuClickHandler {
    fun doRenameGuest(deviceUser: DeviceUser)

    fun doDeleteAccess(deviceUser: DeviceUser, deviceId: String?)
    fun dispose()
    fun doSendInvitation(deviceUser: DeviceUser)
}
