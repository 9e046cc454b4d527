/*
 * Turns the result of a deadbolt handedness read into a HandednessState and stores it in the
 * controller's buttonState.
 */
package app.lock.callbacks2;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import handedness.HandednessState;
import kotlin.jvm.internal.Intrinsics;

public final class DeadboltReadCallback implements MLCommandCallback {
    public final DeadboltController controller;

    public DeadboltReadCallback(DeadboltController deadboltController) {
        this.controller = deadboltController;
    }

    @Override
    public final void result(Object obj, Exception exc) {
        Boolean flag = (Boolean) obj;
        DeadboltController deadboltController = this.controller;
        // Throws if the controller given at construction is null.
        Intrinsics.checkNotNullParameter(deadboltController, "this$0");
        // On an error buttonState stays as it was, for example the Unknown that DeadboltCallback
        // sets before calling refreshHandedness.
        if (exc == null) {

            HandednessState state = null;
            if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
                state = HandednessState.LeftHanded.INSTANCE;
            } else if (Intrinsics.areEqual(flag, Boolean.FALSE)) {
                state = HandednessState.RightHanded.INSTANCE;
            } else {
                state = HandednessState.Unknown.INSTANCE;
            }
            deadboltController.buttonState.setValue(state);
        }
    }
}
