/*
 * Maps an auth token to the rename request for user's id and the new name; its output type is the
 * input type of UserNameSaveFunction.
 */
package repository

import app.api.model.ApiResponse
import app.api.model.DeviceUser
import app.api.model.StatusResponse
import app.api.model.UserRenameRequest
import app.lock.query.LockUserRepository
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Sends the guest's new display name (users/update), authorised by the token it receives.
 */
class UserNameUpdateFunction(
    private val repository: LockUserRepository,
    private val user: DeviceUser,
    private val name: String,
) : Function<String, ObservableSource<ApiResponse<StatusResponse>>> {

    /**
     * Content type and client version are fixed here, so only the token differs between calls.
     */
    override fun apply(token: String): ObservableSource<ApiResponse<StatusResponse>> =
        repository.apiService.mobileApiClient.updateUserName2(
            "application/json;charset=UTF-8", token, "1.15.0.2", UserRenameRequest(user.userId, name)
        )
}
