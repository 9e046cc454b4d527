/*
 * Drives a firmware update for one lock and keeps its progress in a single FirmwareUpdateState
 * held in Compose state. connectLock stores the lock's identity and target version. It starts the
 * update at once when the product reports itself visible, then schedules ClearLoadingStateAction
 * through a PendingActionJob. SDK callbacks come back through onStatusChanged, which copies
 * progress in, and onError, which hands the error to AckFirmwareJob with a
 * FirmwareUpdateCheckAction. Every step finds the product by the kmsId held in the state, and of
 * these methods only connectLock fills that in.
 */
package app.lock.callbacks2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.account.viewmodel.AckFirmwareJob;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;
import com.evvelix.mlbluetoothsdk.lockstate.LockState;
import com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus;
import firmware.update.FirmwareUpdateListener;
import firmware.update.FirmwareUpdateState;

public final class FirmwareUpdateController implements FirmwareUpdateListener, firmware.update.FirmwareUpdateController {
    public final LocksViewModel viewModel;
    /**
     * Compose MutableState holding the current FirmwareUpdateState; getState and setState read and
     * write it.
     */
    public final MutableState stateFlow;

    public FirmwareUpdateController(LocksViewModel locksViewModel) {
        Intrinsics.checkNotNullParameter(locksViewModel, "locksViewModel");
        this.viewModel = locksViewModel;
        // Starts as new FirmwareUpdateState(0), the same value that reset restores.
        this.stateFlow = SnapshotStateKt.mutableStateOf(new FirmwareUpdateState(0), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final MutableState getStateFlow() {
        return this.stateFlow;
    }

    public final FirmwareUpdateState getState() {
        return (FirmwareUpdateState) this.stateFlow.getValue();
    }

    public final void setState(FirmwareUpdateState firmwareUpdateState) {
        this.stateFlow.setValue(firmwareUpdateState);
    }

    public final ConnectedProduct getDeviceLock() {
        String str = getState().kmsId;
        // Null when the state has no kmsId or when findProduct has no match for it.
        return str != null ? this.viewModel.findProduct(str) : null;
    }

    public final void updateFirmware() {
        try {
            ConnectedProduct product = getDeviceLock();
            if (product != null) {
                Lock.DeviceInfo info = product.lock.deviceInfo;
                Integer version = info.updatableFirmwareVersion;
                // A pending updatable version comes first. Without one, a product with
                // inBootLoaderMode set is flashed again with its current firmwareVersion;
                // otherwise nothing is sent.
                if (version != null) {
                    product.updateFirmware(version);

                    // The state is written only after updateFirmware returns, so an exception from
                    // it leaves the state unchanged.
                    setState(FirmwareUpdateState.copy(getState(), false, 0, null, null, null, null,
                            false,
                            null,
                            false, true, false, false, 3583));
                } else if (product.inBootLoaderMode) {
                    product.updateFirmware(info.firmwareVersion);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw just gives the catch block an ending statement.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onError(int i, String str) {
        MLProduct product = getDeviceLock();
        // In boot-loader mode the error is dropped: no acknowledgement job is launched and the
        // state is left as it is.
        if (product != null && product.inBootLoaderMode) {
            return;
        }

        FirmwareUpdateCheckAction action = new FirmwareUpdateCheckAction(this);

        LocksViewModel model = this.viewModel;
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(model);
        // Built from the view model, the message str, the code i and a FirmwareUpdateCheckAction
        // bound to this controller.
        AckFirmwareJob job = new AckFirmwareJob(model, str,
                i, action);
        kotlinx.coroutines.BuildersKt.launch(scope, model.getIoDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, job);
    }


    @Override
    public final void reset() {
        setState(new FirmwareUpdateState(0));
    }

    public final void connectLock(Lock lock) {

        Intrinsics.checkNotNullParameter(lock, "lock");

        // Ignored while an update is running, so a second lock cannot replace the first one
        // partway through.
        if (!getState().isUpdatingFirmware) {

            FirmwareUpdateState currentState = getState();
            String name = lock.name;
            String kmsId = lock.kmsId;
            Integer updatableVersion = lock.deviceInfo.updatableFirmwareVersion;

            LocksViewModel model = this.viewModel;

            boolean isAwake;
            if (kmsId != null) {
                MLProduct product = model.findProduct(kmsId);
                LockState lockState;
                Boolean visible;
                if (product != null && (lockState = product.state()) != null) {
                    visible = lockState.isVisible();
                } else {
                    visible = null;
                }
                // True only when visibility is exactly TRUE. A null kmsId, an unknown product, a
                // null lock state or a null visibility all give false.
                isAwake = Intrinsics.areEqual(visible, Boolean.TRUE);
            } else {
                isAwake = false;
            }

            setState(
                    FirmwareUpdateState.copy(currentState,
                            true, 0, lock.modelId, kmsId, name,
                            updatableVersion, isAwake, null, false, false, false
                            , false, 3970));

            // Reads the state just written, so a command is sent here only for a visible lock; for
            // any other lock nothing is sent at this point.
            if (getState().isAwake) {
                updateFirmware();
            }

            // Local Function0 that captures this controller and rewrites its state through copy
            // when invoked. It is handed to the PendingActionJob below.
            final class ClearLoadingStateAction extends Lambda implements Function0 {
                ClearLoadingStateAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    FirmwareUpdateController controller = FirmwareUpdateController.this;

                    controller.setState(FirmwareUpdateState.copy(controller.getState(), false, 0, null, null, null, null, false, null, true, false, false, false, 3839));

                    return Unit.INSTANCE;
                }
            }

            ClearLoadingStateAction action = new ClearLoadingStateAction();

            kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(model);

            PendingActionJob job = new PendingActionJob(model, action, null);

            // Launched on the IO dispatcher inside viewModelScope, after any updateFirmware call
            // above has returned.
            kotlinx.coroutines.BuildersKt.launch(scope, model.getIoDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, job);


        }
    }

    @Override
    public final boolean isUpdating() {
        return getState().isUpdatingFirmware;
    }

    @Override
    public final void cancel() {
        // Once isCommandSent is true, cancel does nothing, so an update already sent cannot be
        // cancelled here.
        if (!getState().isCommandSent) {
            setState(FirmwareUpdateState.copy(getState(), false, 0, null, null, null, null, false, null, false, false, true, false, 3070));

            // reset runs straight after the copy above, so the state ends as new
            // FirmwareUpdateState(0).
            reset();
        }
    }

    @Override
    public final void onStatusChanged(Lock lock, MLFirmwareUpdateStatus mLFirmwareUpdateStatus) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(mLFirmwareUpdateStatus, "status");

        String str = lock.kmsId;
        ConnectedProduct product = getDeviceLock();

        // Intrinsics.areEqual treats two nulls as equal, so a lock with a null kmsId matches when
        // no product is found. Progress is recorded only while isUpdatingFirmware is set.
        if (Intrinsics.areEqual(str, product != null ? product.deviceGuid : null) && getState().isUpdatingFirmware) {
            FirmwareUpdateState currentState = getState();
            MLFirmwareUpdateState updateState = mLFirmwareUpdateStatus.state;
            // Copies percentComplete and the SDK update state into the current state.
            setState(FirmwareUpdateState.copy(currentState, false, mLFirmwareUpdateStatus.percentComplete, null, null, null, null, false, updateState, false, false, false, false, 3965));
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so callers need no throws clause; the
        // cast is erased and performs no check.
        throw (T) thrown;
    }
}
