package receiver

import android.os.Handler
import com.evvelix.home.mlhome.data.model.enums.AdapterState

/**
 * Holds the handler on which the home screen hears of Bluetooth adapter state changes, and the
 * callback that hears them.
 */
class BluetoothStateHandler(val handler: Handler) {

    interface Callback {
        fun onAdapterStateChanged(adapterState: AdapterState)
    }

    var stateHandlerCallback: Callback? = null
}
