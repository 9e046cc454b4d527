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
    @JvmField @SerializedName("schedule") val schedule: LockSchedule?,
    @SerializedName("permissions") val permissions: Map<String, Boolean>?,
    @JvmField @Transient val lockStatus: UserLockStatus?
)
