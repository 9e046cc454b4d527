// Stand-in for the integrity-check runtime that the obfuscator put into the app: the sink that
// receives the report of a failed check. It writes the report to the log.
package o

import android.util.Log

object clearAutoSizeConfiguration {
    @JvmStatic
    fun RemoteActionCompatParcelizer(code: Int, report: createStaticLayoutForMeasuring) {
        Log.w("IntegrityCheck", "check $code failed: $report")
    }
}
