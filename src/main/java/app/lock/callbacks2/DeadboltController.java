/*
 * Holds the Compose state behind deadbolt controls and sends handedness, unlock and relock
 * commands to the product of the selected lock. The command methods find that product through
 * getProduct and send nothing when none is found. A handedness write sets buttonState to an
 * Updating value. Its callback then resets buttonState to Unknown and calls refreshHandedness,
 * whose read callback stores LeftHanded, RightHanded or Unknown.
 */
package app.lock.callbacks2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;
import deadbolt.DeadboltControls;
import handedness.HandednessState;
import kotlin.jvm.internal.Intrinsics;

public final class DeadboltController implements DeadboltControls {
    public final LocksViewModel viewModel;
    public final MutableState leftHandedState;
    public final MutableState busyState;
    public final MutableState unlockingState;
    /**
     * Exposed through getHandednessState, not through a getter of its own name.
     */
    public final MutableState buttonState;

    public DeadboltController(LocksViewModel locksViewModel) {
        Intrinsics.checkNotNullParameter(locksViewModel, "locksViewModel");
        this.viewModel = locksViewModel;
        // All four states use structural equality, so writing an equal value, such as FALSE over
        // FALSE, does not count as a change.
        this.leftHandedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.busyState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.unlockingState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.buttonState = SnapshotStateKt.mutableStateOf(HandednessState.Unknown.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final MutableState getLeftHandedState() {
        return leftHandedState;
    }

    @Override
    public final MutableState getBusyState() {
        return busyState;
    }

    @Override
    public final MutableState getUnlockingState() {
        return unlockingState;
    }

    @Override
    public final MutableState getHandednessState() {
        return buttonState;
    }

    @Override
    public final void toggle() {
        toggleLeftHandedState();
    }

    @Override
    public final void toggleLeftHandedState() {
        // The cast expects a Boolean. The state starts as FALSE, and each call flips it: FALSE,
        // then TRUE, then FALSE.
        leftHandedState.setValue(!((Boolean) leftHandedState.getValue()).booleanValue());
    }

    public final ConnectedProduct getProduct() {
        LocksViewModel viewModel = this.viewModel;
        Lock lock = viewModel.getSelectedLock();
        String kmsId;
        // Null when no lock is selected, when the selected lock has no kmsId, or when findProduct
        // returns null for it.
        return (lock == null || (kmsId = lock.kmsId) == null) ? null : viewModel.findProduct(kmsId);
    }

    @Override
    public final void setLeftHanded() {
        // Set before the lookup, so if no product is found the command is not sent and buttonState
        // keeps this Updating value.
        this.buttonState.setValue(new HandednessState.Updating(true, false, 2));
        ConnectedProduct p = getProduct();
        if (p != null) {
            p.setDeadboltLeftHanded(true, new DeadboltCallbackAlt(0, this));
        }
    }

    @Override
    public final void setRightHanded() {
        this.buttonState.setValue(new HandednessState.Updating(false, true, 1));
        ConnectedProduct p = getProduct();
        if (p != null) {
            p.setDeadboltLeftHanded(false, new DeadboltCallback(0, this));
        }
    }

    @Override
    public final void refreshHandedness() {
        ConnectedProduct p = getProduct();
        if (p != null) {
            p.readIsDeadboltLeftHanded(new DeadboltReadCallback(this));
        }
    }

    @Override
    public final void unlock() {
        ConnectedProduct p = getProduct();

        if (p != null) {
            // UnlockCallback type 0 ignores the outcome. Neither busyState nor unlockingState is
            // changed by unlock or relock.
            p.unlock(MechanismOptions.Primary, new UnlockCallback(0));
        }
    }

    @Override
    public final void relock() {
        ConnectedProduct p = getProduct();

        if (p != null) {
            p.relock(new RelockCallback(0));
        }
    }
}
