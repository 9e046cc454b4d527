/*
 * Composable body that hands the firmware-update UI two callbacks on one controller plus that
 * controller's current state.
 */
package firmware.update;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import firmwareupdate.FirmwareUpdateKt;

public final class FirmwareUpdateDialogContent extends Lambda implements Function2 {
    public final FirmwareUpdateController $controller;

    public FirmwareUpdateDialogContent(FirmwareUpdateController firmwareUpdateController) {
        super(2);
        this.$controller = firmwareUpdateController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the changed flags masked with 11 give 2 and the composer allows
        // skipping: flags 2 skip, while flags 3 (3 & 11 = 3) run the body.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FirmwareUpdateController firmwareUpdateController = this.$controller;
            // Each run wraps cancel and reset of the same controller in new references and casts
            // the state value, so the MutableState must hold a FirmwareUpdateState.
            FirmwareUpdateKt.FirmwareUpdate(new CancelFunction(0, firmwareUpdateController, FirmwareUpdateController.class, "cancel", "cancel()V", 0), new ResetFunction(0, firmwareUpdateController, FirmwareUpdateController.class, "reset", "reset()V", 0), (FirmwareUpdateState) firmwareUpdateController.getStateFlow().getValue(), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
