// Stand-in for the integrity-check runtime that the obfuscator put into the app (no library or
// source can be had). It knows no expected value, so every check reports a mismatch and none
// passes.
package o

import android.content.Context

class createStaticLayoutForMeasuringPre23 private constructor(private val input: Long, private val kind: String) {
    /** The expected value: unknown here. */
    fun `MediaBrowserCompat$ItemReceiver`(): Long? = null

    /** The value the check computed from its input. */
    fun `MediaBrowserCompat$SearchResultReceiver`(): Long? = input

    fun RemoteActionCompatParcelizer(): String = "check=$kind"
    fun write(): String = "input=$input"
    fun IconCompatParcelizer(): String = "expected=unknown"
    fun read(): String = "thread=${Thread.currentThread().name}"
    fun `MediaBrowserCompat$CustomActionResultReceiver`(): String = "runtime=stand-in"
    fun `MediaBrowserCompat$MediaItem`(): String = "time=${System.currentTimeMillis()}"

    companion object {
        @JvmStatic
        fun IconCompatParcelizer(input: Int) = createStaticLayoutForMeasuringPre23(input.toLong(), "value")

        @JvmStatic
        fun read(input: Int) = createStaticLayoutForMeasuringPre23(input.toLong(), "state")

        @JvmStatic
        fun IconCompatParcelizer(context: Context, input: Int) = ContextCheck(context, input.toLong(), "value")

        @JvmStatic
        fun read(context: Context, input: Int) = ContextCheck(context, input.toLong(), "state")

        @JvmStatic
        fun `MediaBrowserCompat$CustomActionResultReceiver`(context: Context, input: Int) =
            ContextCheck(context, input.toLong(), "context")
    }

    /** A check over the application context; its details are lists of what it looked at. */
    class ContextCheck(private val context: Context, private val input: Long, private val kind: String) {
        /** The expected value: unknown here. */
        fun `MediaBrowserCompat$ItemReceiver`(): Long? = null

        /** The value the check computed from its input. */
        fun `MediaBrowserCompat$SearchResultReceiver`(): Long? = input

        fun write(): Array<String>? = arrayOf("check=$kind", "package=${context.packageName}")
        fun read(): Array<String>? = arrayOf("input=$input", "thread=${Thread.currentThread().name}")
    }
}
