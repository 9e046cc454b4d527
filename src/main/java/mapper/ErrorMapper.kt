package mapper

import androidx.work.ListenableWorker
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Last step of the lock refresh work: a result the earlier steps already chose is kept, anything
 * else means the sync went through. A failure does not reach this step.
 */
class ErrorMapper : Function<Any, SingleSource<ListenableWorker.Result>> {
    override fun apply(outcome: Any): SingleSource<ListenableWorker.Result> =
        Single.just(outcome as? ListenableWorker.Result ?: ListenableWorker.Result.success())
}
