package app.lock.callbacks2;

import M6.Unit;
import Y6.Function0;
import Z6.Lambda;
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

        LockSession product = owner.getDeviceLock();

        if (product != null) {
            // Started whenever a product is found, independent of the state check below.
            product.startFirmwareUpdate();
        }

        // Only while an update is in progress is the state rewritten and a LockDao job launched in
        // the view model's scope on its dispatcher.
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

            j7.D_2 scope = P4.c_2.g(viewModel);

            LockDao job = new LockDao(owner, null);

            j7.e_2.b(scope, viewModel.dispatcher, null, job, 2);
        }

        return Unit.INSTANCE;
    }
}
