/*
 * A no-argument function that FirmwareUpdateController.onError passes to AckFirmwareJob. It asks
 * the current device lock to start a firmware update. If the controller still flags an update as
 * running, it also rewrites the controller's state and launches a job whose action calls reset.
 */
package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;
import firmware.update.FirmwareUpdateState;

public final class FirmwareUpdateCheckAction extends Lambda implements Function0 {
    public final FirmwareUpdateController owner;

    public FirmwareUpdateCheckAction(FirmwareUpdateController controller) {
        super(0);
        this.owner = controller;
    }

    @Override
    public final Object invoke() {
        FirmwareUpdateController owner = this.owner;

        ConnectedProduct product = owner.getDeviceLock();

        if (product != null) {
            // Skipped when the state holds no kmsId or the view model finds no product for it; the
            // state check below still runs.
            product.startFirmwareUpdate();
        }

        if (owner.getState().isUpdatingFirmware) {

            owner.setState(
                    FirmwareUpdateState.copy(owner.getState(),
                            false, 0, null, null, null, null,
                            false,
                            null,
                            false,
                            false,
                            false
                            , true, 2047));

            LocksViewModel viewModel = owner.viewModel;

            kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);

            PendingActionJob job = new PendingActionJob(viewModel, () -> { owner.reset(); return Unit.INSTANCE; }, null);

            // Runs on the view model's IO dispatcher inside viewModelScope, so the job is
            // cancelled along with the view model.
            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.getIoDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        }

        return Unit.INSTANCE;
    }
}
