package repository

import app.api.model.ApiResponse
import app.api.model.DeviceUser
import app.api.model.StatusResponse
import app.api.model.VaultAppError
import app.lock.query.LockUserRepository
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * After a successful rename, stores the guest under the new name (device_users) and emits the
 * response status; a failed status stores nothing and carries the server message.
 */
class UserNameSaveFunction(
    private val repository: LockUserRepository,
    private val user: DeviceUser,
    private val name: String,
) : Function<ApiResponse<StatusResponse>, ObservableSource<ResponseStatus>> {

    override fun apply(response: ApiResponse<StatusResponse>): ObservableSource<ResponseStatus> {
        val status = ResponseStatus.fromInt(response.status)
        if (status == ResponseStatus.STATUS_SUCCESS) {
            return repository.api.updateAsync(DeviceUser.copyWithDisplayName(user, name)).andThen(Observable.just(status))
        }
        throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, response.message, null, 4)
    }
}
