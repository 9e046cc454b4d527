/*
 * Answers the Bluetooth SDK's lock-scanner callbacks by delegating to three functions supplied at
 * construction. One maps a kmsId to the product object the SDK should use, one decides whether to
 * connect to a kmsId, and one runs when Bluetooth becomes ready. Disconnect codes and scan
 * failures are only logged and never reach the supplied functions. A scan registration failure is
 * also recorded as an exception.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLProduct;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LockScannerDelegate implements IMLLockScannerDelegate {
    public final Function1<String, ConnectedProduct> kmsIdToProduct;
    public final Function1<String, Boolean> kmsIdToShouldConnect;
    public final Function0<Unit> onBluetoothReady;

    public LockScannerDelegate(Function1<? super String, ConnectedProduct> kmsIdToProduct, Function1<? super String, Boolean> kmsIdToShouldConnect, Function0<Unit> function0) {
        // The constructor takes wildcard types so callers can pass functions that accept any
        // supertype of String; these unchecked casts only narrow the stored field types and check
        // nothing at runtime.
        this.kmsIdToProduct = (Function1<String, ConnectedProduct>) kmsIdToProduct;
        this.kmsIdToShouldConnect = (Function1<String, Boolean>) kmsIdToShouldConnect;
        this.onBluetoothReady = function0;
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final void bluetoothDown() {
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final void bluetoothFailedWithDisconnectCode(String kmsId, int i) {
        MLHomeApp companion = MLHomeApp.Companion;
        MLHomeApp.AppUtils.logMessage("ScannerDelegate", kmsId + " bluetoothFailedwith code " + i);
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final void bluetoothReady() {
        MLHomeApp companion = MLHomeApp.Companion;
        MLHomeApp.AppUtils.logMessage("ScannerDelegate", "Bluetooth ready!");
        this.onBluetoothReady.invoke();
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final void didDiscoverDevice(String kmsId) {
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final void onScanFailed(int i) {
        String str;
        // Maps the failure code to a readable name, for example 3 to SCAN_FAILED_INTERNAL_ERROR;
        // any code other than 1 to 4 becomes UNKNOWN REASON.
        if (i == 1) {
            str = "SCAN_FAILED_ALREADY_STARTED";
        } else if (i != 2) {
            str = i != 3 ? i != 4 ? "UNKNOWN REASON" : "SCAN_FAILED_FEATURE_UNSUPPORTED" : "SCAN_FAILED_INTERNAL_ERROR";
        } else {
            MLHomeApp companion = MLHomeApp.Companion;
            // Only code 2 is also reported through recordException, in addition to the log line
            // below.
            MLHomeApp.AppUtils.recordException(new Throwable("SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"));
            str = "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED";
        }
        MLHomeApp companion2 = MLHomeApp.Companion;
        MLHomeApp.AppUtils.logMessage("LockScannerDelegate", "The bluetooth scan request failed:\t\tReason:\t\t ".concat(str));
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final MLProduct productForDevice(String kmsId) {
        // ConnectedProduct is returned as the SDK's MLProduct; a null from the function is
        // returned as is and logged as "null".
        ConnectedProduct invoke = this.kmsIdToProduct.invoke(kmsId);
        MLHomeApp companion = MLHomeApp.Companion;
        MLHomeApp.AppUtils.logMessage("ScannerDelegate", "Prod for " + kmsId + " returning " + invoke);
        return invoke;
    }

    @Override // com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate
    public final boolean shouldConnect(String kmsId, int i) {
        // The int argument is not used; a null Boolean from the function throws
        // NullPointerException when unboxed.
        return this.kmsIdToShouldConnect.invoke(kmsId).booleanValue();
    }
}
