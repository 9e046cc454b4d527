package app.account.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import util.FlowConverter

/**
 * flatMapLatest transform for the lock-in-focus flow of [LocksViewModel].
 * A non-empty GUID maps to the stored lock with that GUID; an empty one
 * falls back to a flow that emits the view model's current lock in focus once.
 */
class LockInFocusFlatMapper(private val viewModel: LocksViewModel) {
    suspend fun transform(collector: FlowCollector<Lock?>, guid: String) {
        val flow: Flow<Lock?> =
            if (guid.isNotEmpty()) {
                // A non-empty GUID is looked up through the lock DAO, and the result is converted
                // to a Flow.
                FlowConverter.toFlow(viewModel.lockRepository.lockDao.findLock(guid))
            } else {
                // This flow is cold, so lockInFocus is read when collected, not when built.
                flow<Lock?> {
                    LockInFocusEmitter(viewModel).emit(this)
                }
            }
        // Collects the chosen flow until it completes. Under flatMapLatest, a new GUID cancels
        // this collection.
        collector.emitAll(flow)
    }
}
