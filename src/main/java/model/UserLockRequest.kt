package model

import com.google.gson.annotations.SerializedName

/**
 * One user and one lock: the body that asks the server for that user's access to the lock, and the
 * pair addUserAccess turns into a userdeviceaccess/add request.
 */
data class UserLockRequest(
    @SerializedName("userId") val userId: String?,
    @SerializedName("deviceId") val deviceId: String?,
)
