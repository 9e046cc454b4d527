package permission

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import model.BackgroundScanStatus
import model.BlePermissionValue

/**
 * What the Bluetooth permission flow reads and reports: the state it shows (status text, whether
 * permissions are granted, scanning, error text, background grant, loading, pending updates) and
 * the outcomes it hands back to the screen that owns the scan.
 */
interface BlePermissionCallback {
    val status: MutableState<String?>
    val permissions: MutableState<Boolean>
    val scanning: MutableState<Boolean>
    val error: MutableState<String?>
    val background: MutableState<Boolean>
    val loading: MutableState<Boolean?>
    val updates: MutableState<Boolean?>

    /** Lets the permission prompt be shown again. */
    fun resetPermissionPrompt()

    /** The flow's result: whether and how scanning may start. */
    fun onBlePermissionChanged(blePermissionValue: BlePermissionValue)

    /** The user granted (true) or refused (false) background location. */
    fun onBackgroundGrantChanged(granted: Boolean)

    /** Whether the Bluetooth locks need the scan permissions (the flow asks only then). */
    val bluetoothPermissionRequired: State<Boolean>

    /** Whether the wake-mode (background) scanner is needed. */
    val wakeModeRequired: State<Boolean>

    /** Whether the user refused background location to the support flow. */
    val refusedBackground: State<Boolean>

    /** The background scanner's state; DisabledByUser through DisabledByApp count as turned off. */
    val backgroundScanStatus: State<BackgroundScanStatus>

    /** Whether location is on, or not needed; the flow waits while it is false. */
    val locationEnabledOrNotRequired: State<Boolean>

    /** The application id the flow's settings links open. */
    val applicationId: String
}
