package testing

import java.lang.reflect.Method
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs tests that use [HomeStart]: before Robolectric creates MLHomeApp for a test, it picks a free port on this
 * machine and points `app.server.url` at it, so the graph the app builds talks to the server stand-in that
 * [HomeStart] then starts on that port.
 */
class HomeTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("app.server.url", "http://127.0.0.1:$port/")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
