package app.lock.callbacks2

import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A firmware-update step that waits: after [DELAY_MS] the action runs on the view model's main
 * dispatcher (the update's timeout mark, or closing the finished update). The job is launched in
 * the view model's scope, so leaving the screens cancels it. The completion argument is the
 * Java callers' form of a coroutine job and is not used.
 */
class PendingActionJob(
    val viewModel: LocksViewModel,
    val action: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(DELAY_MS)
        withContext(viewModel.mainDispatcher) {
            action()
        }
    }

    companion object {
        const val DELAY_MS = 30_000L
    }
}
