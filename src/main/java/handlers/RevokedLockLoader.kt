package handlers

import app.api.model.ApiResponse
import app.api.model.LockUserEntry
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * After a revoke, syncs the users of the lock deviceId again (the stored users and the lock's
 * remaining access profiles) and emits the lock.
 */
class RevokedLockLoader(
    private val viewModel: DeviceUserViewModel,
    private val deviceId: String,
) {
    fun invoke(response: ApiResponse<*>): Observable<Lock> {
        val repository = viewModel.deviceUserRepository
        val deviceUsers = repository.api.getAll().firstOrError()
        val accessProfiles = (repository.dao.findByGuid(deviceId) as Flowable<List<LockUserEntry>>).firstOrError()
        return deviceUsers.zipWith(accessProfiles) { users, profiles -> users to profiles }
            .flatMapObservable { (users, profiles) -> repository.syncUsersForLock(deviceId, users, profiles) }
    }
}
