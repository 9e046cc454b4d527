package repository

import app.api.model.ApiResponse
import app.api.model.StatusResponse
import app.lock.query.LockUserRepository
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import io.reactivex.Observable

/**
 * After a successful users/remove, deletes the stored row of userId from device_users; the
 * response is passed on whatever its status, for the result handler to read.
 */
class DeleteUserCompletion(
    private val repository: LockUserRepository,
    private val userId: String,
) {
    fun invoke(response: ApiResponse<StatusResponse>): Observable<ApiResponse<StatusResponse>> {
        if (ResponseStatus.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
            repository.api.deleteByUserId(userId)
        }
        return Observable.just(response)
    }
}
