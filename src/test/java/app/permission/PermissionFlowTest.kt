package app.permission

import android.content.ComponentName
import android.content.pm.PackageManager
import com.evvelix.mlbluetoothsdk.bluetoothscanner.Scanner
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.ComposeTree
import testing.HomeStart
import testing.HomeTestRunner

/** The Bluetooth permission flow HomeActivity composes, for a signed-in user with Bluetooth locks and no permission; what a grant starts. */
@RunWith(HomeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PermissionFlowTest {
    private val home = HomeStart()

    @After
    fun close() = home.close()

    @Test
    fun asksForTheScanPermissionsThenExplainsARefusal() {
        home.launch()
        home.signIn("ann@example.com")
        home.addLock("K1", "4400")
        home.addLock("K2", "5440")
        home.addLock("K3", "1000")
        // New locks have no access profile yet: the lock checker (every 15 s) fetches them, then the flow asks.
        val shadow = shadowOf(home.activity)
        home.until("the permission request") { shadow.lastRequestedPermission != null }
        val asked = shadow.lastRequestedPermission.requestedPermissions.toList()
        assertTrue(asked.toString(), asked.containsAll(listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")))

        shadowOf(home.activity.packageManager).setShouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN", true)
        home.controller.pause().resume()
        ComposeTree.settle()
        val texts = ComposeTree.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Nearby devices permission denied", "No thanks", "Enable")))
    }

    @Test
    fun aGrantHandsTheSdkTheRepositorysScannerDelegate() {
        home.launch()
        home.signIn("ann@example.com")
        home.addLock("K1", "1000")
        // Bluetooth is on (as for a user who scans)
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Android hands a bound service's binder to its caller; Robolectric does so once told which (the SDK's scanner)
        val scanner = Robolectric.buildService(Scanner::class.java).create().get()
        shadowOf(home.app).setComponentNameAndServiceForBindService(ComponentName(home.app, Scanner::class.java), scanner.onBind(null))
        val shadow = shadowOf(home.activity)
        home.until("the permission request") { shadow.lastRequestedPermission != null }
        val request = shadow.lastRequestedPermission
        shadow.grantPermissions(*request.requestedPermissions)
        home.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // back from the system's permission dialog
        home.controller.pause().resume()
        ComposeTree.settle()
        home.until("the repository's delegate in the SDK") {
            home.sdk.lockScannerDelegate === home.activity.locksViewModel.lockRepository.lockScannerDelegate
        }
        // Bluetooth ready, the delegate starts the scan (it stops at the SDK's hidden scan filter)
        home.until("the scan started") { scanner.scanCallback != null }
        // the delegate starts the scan once the bound scanner reports Bluetooth ready
        home.until("the scan started") { scanner.scanCallback != null }
    }
}
