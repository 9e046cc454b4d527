package repository

import app.api.model.ApiResponse
import app.api.model.StatusResponse
import app.api.model.UserDeviceRemoveRequest
import app.lock.query.LockUserRepository
import io.reactivex.Observable

/**
 * Builds the userdeviceaccess/remove call that takes userId's access to the lock deviceId away,
 * authorised by the token it receives.
 */
class RevokeAccessRequest(
    private val repository: LockUserRepository,
    private val userId: String,
    private val deviceId: String,
) {
    fun invoke(token: String): Observable<ApiResponse<StatusResponse>> =
        repository.apiService.mobileApiClient.removeUserDeviceAccess(
            "application/json;charset=UTF-8", token, "1.15.0.2", UserDeviceRemoveRequest(userId, deviceId)
        )
}
