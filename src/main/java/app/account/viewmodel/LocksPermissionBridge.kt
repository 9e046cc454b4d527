/*
 * Exposes the state of LocksViewModel through BlePermissionCallback and turns permission events
 * into scanning actions. Most properties are getters that return the view model's or repository's
 * state objects on each read, so nothing is cached here. A permission change either starts
 * scanning at once, or stops the SDK and starts ScanService as a foreground service after a short
 * delay, or retries scanning after a longer delay. The delayed work runs in viewModelScope. A
 * background grant change stores the choice in preferences only below Android 10 and then updates
 * backgroundFlow.
 */
package app.account.viewmodel

import android.content.Intent
import android.os.Build
import ble.BlePermissionValue
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.service.ScanService
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.BlePermissionCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import model.BackgroundScanStatus
import androidx.lifecycle.viewModelScope

/**
 * Implements [BlePermissionCallback] on top of the state held by [LocksViewModel].
 */
class LocksPermissionBridge(private val viewModel: LocksViewModel) : BlePermissionCallback {

    override val status: MutableState<String?>
        get() = viewModel.statusFlow

    override val permissions: MutableState<Boolean>
        get() = viewModel.permissionFlow

    /**
     * Unlike the other properties, this comes from the repository's connectionState rather than
     * from the view model itself.
     */
    override val scanning: MutableState<Boolean>
        get() = viewModel.lockRepository.connectionState

    override val error: MutableState<String?>
        get() = viewModel.errorFlow

    override val background: MutableState<Boolean>
        get() = viewModel.backgroundFlow

    override val loading: MutableState<Boolean?>
        get() = viewModel.loadingFlow

    override val updates: MutableState<Boolean?>
        get() = viewModel.updatesFlow

    override fun resetPermissionPrompt() {
        // Resets the prompt by writing false into the same permissionFlow that the permissions
        // property returns.
        viewModel.permissionFlow.value = false
    }

    override fun onBlePermissionChanged(blePermissionValue: BlePermissionValue) {
        MLHomeApp.logMessage("LocksViewModel", "On permission changed: ${blePermissionValue.name}")
        // Branches on the enum's declaration order; other values are ignored
        when (blePermissionValue.ordinal) {
            1 -> viewModel.startScanning()
            2 -> {
                val sdk = viewModel.bluetoothSdk
                // The SDK is stopped only when it has a scanner; a failure is logged and the
                // service start below still runs.
                if (sdk.scanner != null) {
                    try { sdk.stopSDK() } catch (e: Exception) {
                        MLHomeApp.logMessage("LocksViewModel", e.message ?: "Stop SDK error")
                    }
                }
                // The service starts 200 ms later in viewModelScope, so it is cancelled if the
                // view model is cleared during the delay.
                viewModel.viewModelScope.launch {
                    delay(200)
                    val intent = Intent(MLHomeApp.instance, ScanService::class.java)
                    MLHomeApp.instance.startForegroundService(intent)
                }
            }
            3, 4 -> {
                // Scanning restarts after 1200 ms instead of at once; cancelling the scope during
                // the delay means no scan starts.
                viewModel.viewModelScope.launch {
                    delay(1200)
                    viewModel.startScanning()
                }
            }
        }
    }

    override fun onBackgroundGrantChanged(granted: Boolean) {
        if (granted) {
            val prefs = viewModel.decryptor
            // The preference is written only below Android 10 (Q); on Q and above, only
            // backgroundFlow changes.
            val isModern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            if (!isModern) {
                // commit() writes the preference synchronously before backgroundFlow is updated.
                prefs.editor.putBoolean("support_user_grant_bg", true).commit()
            }
            viewModel.backgroundFlow.value = true
        } else {
            val prefs = viewModel.decryptor
            val isModern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            if (!isModern) {
                prefs.editor.putBoolean("support_user_grant_bg", false).commit()
            }
            // On refusal, updateScanning(true) runs before backgroundFlow is set to false.
            viewModel.updateScanning(true)
            viewModel.backgroundFlow.value = false
        }
    }

    /**
     * These are read-only State values, so the callback cannot write them as it can the
     * MutableState properties above.
     */
    override val bluetoothPermissionRequired: State<Boolean>
        get() = viewModel.bluetoothLocksState

    override val wakeModeRequired: State<Boolean>
        get() = viewModel.passiveLocksState

    override val refusedBackground: State<Boolean>
        get() = viewModel.refusedBackgroundState

    override val backgroundScanStatus: State<BackgroundScanStatus>
        get() = viewModel.backgroundScanState

    /** Scanning needs location on below Android 12; from Android 12 the scan permission stands alone. */
    override val locationEnabledOrNotRequired: State<Boolean> =
        derivedStateOf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || viewModel.locationEnabledState.value }

    override val applicationId: String
        get() = MLHomeApp.instance.packageName
}
