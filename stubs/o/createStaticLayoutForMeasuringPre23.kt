// Stand-in for the integrity-check runtime that the obfuscator put into the app (no library or
// source can be had). It knows no expected value, so every check reports a mismatch and none
// passes.
package o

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
    }
}
