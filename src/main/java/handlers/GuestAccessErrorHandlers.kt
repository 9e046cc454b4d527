package handlers

import app.account.viewmodel.DeviceUserOtherErrorHandler
import com.evvelix.home.mlhome.viewmodel.UsersRemoveErrorHandler

/** The guest list's name for [DeviceUserOtherErrorHandler] (a failed add of a guest's access). */
typealias AddAccessErrorHandler = DeviceUserOtherErrorHandler

/** The guest list's name for [UsersRemoveErrorHandler] (a failed removal of a guest). */
typealias DeleteUserErrorHandler = UsersRemoveErrorHandler
