package com.evvelix.home.mlhome.viewmodel

/** The guest list's name for [DeviceUserAccessAdded] (publishes USER_ACCESS_ADDED). */
typealias AddAccessResultHandler = DeviceUserAccessAdded

/** The guest list's name for [DeviceUserDeleteResult] (publishes USER_DELETED, or the error). */
typealias DeleteUserResultHandler = DeviceUserDeleteResult
