/*
 * Routes an SDK command result by the integer given at construction. Type 0 resets a
 * DeadboltController's handedness and reads it again; any other type hands the target, the result
 * and the error to ProductManager.
 */
package app.lock.callbacks2;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.producttools.ProductManager;
import handedness.HandednessState;

import java.util.Date;

public final class DeadboltCallback implements MLCommandCallback {
    public final int type;
    public final Object target;

    public DeadboltCallback(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                DeadboltController controller = (DeadboltController) target;
                // Runs on success and on failure alike, because neither obj nor exc is read in
                // this branch.
                controller.buttonState.setValue(HandednessState.Unknown.INSTANCE);
                controller.refreshHandedness();
                return;
            }
            default:
                // The Date cast is only made here, so type 0 accepts a result of any type.
                ProductManager.dispatchEncounterLogged((ProductManager) target, (Date) obj, exc);
                return;
        }
    }
}
