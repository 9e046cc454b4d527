package repository

import app.api.model.ApiResponse
import app.api.model.DeviceUserInviteRequest
import app.api.model.StatusResponse
import app.lock.query.LockUserRepository
import io.reactivex.Observable

/**
 * Builds the users/remove call that deletes the guest userId from the account, authorised by the
 * token it receives.
 */
class DeleteUserRequest(
    private val repository: LockUserRepository,
    private val userId: String,
) {
    fun invoke(token: String): Observable<ApiResponse<StatusResponse>> =
        repository.apiService.mobileApiClient.removeUser(
            "application/json;charset=UTF-8", token, "1.15.0.2", DeviceUserInviteRequest(userId)
        )
}
