package app.account.viewmodel

import app.lock.util.VaultErrorMapper
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acknowledges a firmware update for the matching connected lock and saves the lock again.
 * Errors are passed to the view model; [onComplete] runs in every case.
 */
class AckFirmwareJob(
    val viewModel: LocksViewModel,
    val firmwareVersion: String,
    val firmwareId: Int,
    val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val product = viewModel.getConnectedProduct(firmwareVersion)
            // With no matching connected product nothing is acknowledged or saved, but onComplete
            // still runs below.
            if (product != null) {
                viewModel.lockRepository.ackLock(product.lock.deviceId, firmwareId)
                val repository = viewModel.lockRepository
                val lock = product.lock
                // The stored lock is merged with the connected lock before saving. A failed cast
                // is caught below like any other error.
                repository.saveLock(repository.mergeLock(lock.deviceId, lock).value() as Lock).blockingAwait()
            }
        } catch (e: Exception) {
            // Errors are mapped and handled on the main dispatcher.
            scope.launch(viewModel.mainDispatcher) {
                viewModel.handleError(e)
            }
        }
        // This sits outside try/catch, so it runs after both success and failure.
        scope.launch(viewModel.mainDispatcher) {
            onComplete()
        }
    }
}
