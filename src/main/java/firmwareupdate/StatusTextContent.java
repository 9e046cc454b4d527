/*
 * Replays a StatusText call when Compose restarts its scope. The constructor keeps the firmware
 * state, both flags and the changed flags, and invoke passes them back to
 * FirmwareUpdateKt.StatusText with the new composer.
 */
package firmwareupdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda for StatusText. It holds the arguments of the last call.
 */
public final class StatusTextContent extends Lambda implements Function2 {
    public final MLFirmwareUpdateState firmwareState;
    public final boolean isAwake;
    public final boolean homeAckComplete;
    public final int changedFlags;

    public StatusTextContent(MLFirmwareUpdateState firmwareState, boolean isAwake, boolean homeAckComplete, int changedFlags) {
        super(2);
        this.firmwareState = firmwareState;
        this.isAwake = isAwake;
        this.homeAckComplete = homeAckComplete;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags are ORed with 1 and run through updateChangedFlags; the integer passed
        // to invoke is read but plays no part.
        FirmwareUpdateKt.StatusText(this.firmwareState, this.isAwake, this.homeAckComplete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
