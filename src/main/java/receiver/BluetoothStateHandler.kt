package receiver

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/**
 * The result receiver the home screen hands to FetchAddressIntentService: each address result
 * (the bundle with the address and the location) goes to the callback on [handler]'s thread.
 */
class BluetoothStateHandler(val handler: Handler) : ResultReceiver(handler) {

    interface Callback {
        fun onAddressResult(bundle: Bundle?)
    }

    var stateHandlerCallback: Callback? = null

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        stateHandlerCallback?.onAddressResult(resultData)
    }
}
