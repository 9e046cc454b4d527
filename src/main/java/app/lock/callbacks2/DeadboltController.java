package app.lock.callbacks2;

import A.u1_2;
import A.w0_2;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions;
import deadbolt.DeadboltControls;
import handedness.HandednessState;
import Z6.Intrinsics;

public final class DeadboltController implements DeadboltControls {
    public final LocksViewModel viewModel;
    public final w0_2 leftHandedState;
    public final w0_2 busyState;
    public final w0_2 unlockingState;
    public final w0_2 buttonState;

    public DeadboltController(LocksViewModel locksViewModel) {
        Intrinsics.checkNotNullParameter(locksViewModel, "locksViewModel");
        this.viewModel = locksViewModel;
        // Both flags and busy state start false, and handedness starts Unknown.
        this.leftHandedState = P4.d_2.s(Boolean.FALSE, u1_2.a);
        this.busyState = P4.d_2.s(Boolean.FALSE, u1_2.a);
        this.unlockingState = P4.d_2.s(Boolean.FALSE, u1_2.a);
        this.buttonState = P4.d_2.s(HandednessState.Unknown.INSTANCE, u1_2.a);
    }

    @Override
    public final w0_2 getLeftHandedState() {
        return leftHandedState;
    }

    @Override
    public final w0_2 getBusyState() {
        return busyState;
    }

    @Override
    public final w0_2 getUnlockingState() {
        return unlockingState;
    }

    @Override
    public final w0_2 getHandednessState() {
        return buttonState;
    }

    @Override
    public final void toggle() {
        // Only flips the local leftHandedState; nothing is sent to the lock.
        toggleLeftHandedState();
    }

    @Override
    public final void toggleLeftHandedState() {
        // Unboxing expects a non-null Boolean; a null stored value throws.
        leftHandedState.setValue(!((Boolean) leftHandedState.getValue()).booleanValue());
    }

    public final LockSession getProduct() {
        LocksViewModel viewModel = this.viewModel;
        Lock lock = viewModel.selectedLock;
        String kmsId;
        // Null when no lock is selected or it has no kmsId; every lock command below then does
        // nothing.
        return (lock == null || (kmsId = lock.kmsId) == null) ? null : viewModel.findProduct(kmsId);
    }

    @Override
    public final void setLeftHanded() {
        // Updating is shown before the product lookup. Once the command completes, the callback
        // drops the state to Unknown and re-reads handedness.
        this.buttonState.setValue(new HandednessState.Updating(true, false, 2));
        LockSession p = getProduct();
        if (p != null) {
            p.setDeadboltLeftHanded(true, new DeadboltCallbackAlt(0, this));
        }
    }

    @Override
    public final void setRightHanded() {
        this.buttonState.setValue(new HandednessState.Updating(false, true, 1));
        LockSession p = getProduct();
        if (p != null) {
            p.setDeadboltLeftHanded(false, new DeadboltCallback(0, this));
        }
    }

    @Override
    public final void refreshHandedness() {
        LockSession p = getProduct();
        if (p != null) {
            p.readIsDeadboltLeftHanded(new DeadboltReadCallback(this));
        }
    }

    @Override
    public final void unlock() {
        LockSession p = getProduct();

        if (p != null) {
            // The unlock result is ignored by UnlockCallback type 0.
            p.unlock(MechanismOptions.Primary, new UnlockCallback(0));
        }
    }

    @Override
    public final void relock() {
        LockSession p = getProduct();

        if (p != null) {
            // The relock result is ignored by RelockCallback type 0.
            p.relock(new RelockCallback(0));
        }
    }
}
