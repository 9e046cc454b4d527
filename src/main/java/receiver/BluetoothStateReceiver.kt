/*
 * Turns adapter state broadcasts into AdapterState events for the one optional listener in
 * stateChangedCallback, reporting only the settled on and off states.
 */
package receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evvelix.home.mlhome.data.model.enums.AdapterState

/**
 * Receives the Bluetooth adapter's state changes and reports when it has turned on or off.
 */
class BluetoothStateReceiver : BroadcastReceiver() {

    interface Callback {
        fun onAdapterStateChanged(adapterState: AdapterState)
    }

    /**
     * Null until a listener is set; broadcasts that arrive before then are dropped by the safe
     * calls below.
     */
    var stateChangedCallback: Callback? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
            return
        }
        // A missing extra falls back to ERROR, which matches no branch, as do the turning-on and
        // turning-off states, so nothing is reported.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> stateChangedCallback?.onAdapterStateChanged(AdapterState.ON)
            BluetoothAdapter.STATE_OFF -> stateChangedCallback?.onAdapterStateChanged(AdapterState.OFF)
        }
    }
}
