package app.api.model

import com.evvelix.home.mlhome.data.model.enums.UserLockStatus
import com.google.gson.annotations.SerializedName

/**
 * One guest's access to one lock (a row of user_device_access_profiles): the schedule and the
 * permissions by DevicePermissionType name. It is also the body of the userdeviceaccess calls,
 * where the status, which only the server decides, is left out.
 */
data class LockUserEntry(
    @SerializedName("userId") val userId: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @JvmField @SerializedName("schedule") var schedule: LockSchedule?,
    @SerializedName("permissions") var permissions: Map<String, Boolean>?,
    @JvmField @Transient val lockStatus: UserLockStatus?
) {
    /** The schedule-days screen's name for [schedule] (an editor profile always has one). */
    val accessSchedule: LockSchedule get() = schedule!!

    /** The code-permissions screen's form of [permissions]. */
    fun permissions(): Map<String, Boolean>? = permissions
}
