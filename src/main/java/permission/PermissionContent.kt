package permission

import androidx.compose.runtime.Composer
import app.permission.ui.BluetoothPermissionRequesterKt

/**
 * The content HomeActivity composes into its permission view: the Bluetooth permission flow
 * (BluetoothPermissionsRequester) fed from [callback]'s state, its outcomes handed back to [callback].
 * A composable lambda in the form the Compose compiler makes of one: invoked with the Composer and
 * the changed flags.
 */
class PermissionContent(private val callback: BlePermissionCallback) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        BluetoothPermissionRequesterKt.BluetoothPermissionsRequester(
            { value -> callback.onBlePermissionChanged(value) },
            callback.bluetoothPermissionRequired,
            callback.wakeModeRequired,
            callback.background,
            callback.refusedBackground,
            { granted -> callback.onBackgroundGrantChanged(granted) },
            callback.backgroundScanStatus,
            callback.locationEnabledOrNotRequired,
            callback.applicationId,
            composer,
            0
        )
    }
}
