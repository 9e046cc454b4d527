package repository

import app.api.model.ApiResponse
import app.api.model.StatusResponse
import app.api.model.VaultAppError
import app.lock.query.LockUserRepository
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.Observable

/**
 * After a successful revoke, removes the stored access profile of userId on the lock deviceId and
 * passes the response on; a failed status leaves the store untouched and carries the server message.
 */
class RevokeAccessCompletion(
    private val repository: LockUserRepository,
    private val deviceId: String,
    private val userId: String,
) {
    fun invoke(response: ApiResponse<StatusResponse>): Observable<ApiResponse<StatusResponse>> {
        if (ResponseStatus.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
            // updateStatus(deviceId, userId) deletes the (user, device) row of user_device_access_profiles.
            repository.dao.updateStatus(deviceId, userId)
            return Observable.just(response)
        }
        throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, response.message, null, 4)
    }
}
