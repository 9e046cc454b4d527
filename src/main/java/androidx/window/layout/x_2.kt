package androidx.window.layout

import android.app.Activity
import androidx.fragment.app.D_2
import executor.DirectExecutor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Registers a layout change callback for [w] on the backend of [v] and emits
 * every received layout to the collector until collection ends.
 */
class x_2(
    val v: WindowInfoTrackerImpl,
    val w: Activity
) : suspend (FlowCollector<WindowLayoutInfo>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<WindowLayoutInfo>) {
        // Holds at most 10 pending layouts. When the collector falls behind, the oldest layout is
        // dropped so the registered callback never waits.
        val channel = Channel<WindowLayoutInfo>(
            capacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val callback = D_2(1, channel)
        v.b.a(w, DirectExecutor(1), callback)

        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                flowCollector.emit(next)
            }
        } finally {
            // The callback is unregistered in finally, so it is removed whether collection ends
            // normally, is cancelled, or emit throws.
            v.b.b(callback)
        }
    }
}
