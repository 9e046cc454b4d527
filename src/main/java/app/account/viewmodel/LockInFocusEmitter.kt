package app.account.viewmodel

import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fallback for the lock-in-focus flow: emits the view model's current
 * lock in focus once.
 */
class LockInFocusEmitter(private val viewModel: LocksViewModel) {
    suspend fun emit(collector: FlowCollector<Lock?>) {
        // Emits the value current at call time, which may be null, exactly once.
        collector.emit(viewModel.lockInFocus)
    }
}
