package firmwareupdate;

import A.Composer;

import M6.Unit;

import Y6.Function0;
import Y6.Function2;

import Z6.Lambda;

import firmware.update.FirmwareUpdateState;

import x.P0_2;

/**
 * Top bar action slot. It shows a cancel button unless the state hides it.
 */
public final class DismissButtonContent extends Lambda implements Function2 {
    public final FirmwareUpdateState $state;
    public final Function0<Unit> $onCancel;

    public DismissButtonContent(FirmwareUpdateState firmwareUpdateState, Function0<Unit> onCancel) {
        super(2);
        this.$state = firmwareUpdateState;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 11 keeps bits 0, 1 and 3. A value of 2 means nothing changed, so the slot is skipped.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.u()) {
            composer.e();
        } else if (!this.$state.isCancelHidden) {
            composer.f(-1148616771);
            Function0<Unit> onCancel = this.$onCancel;
            boolean actionChanged = composer.C(onCancel);
            Object remembered = composer.g();
            // The handler is rebuilt only when onCancel differs from the stored one, or when none
            // is stored yet.
            if (actionChanged || remembered == Composer.a_2.a) {
                remembered = new DismissErrorHandler(onCancel);
                composer.s(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.y();
            P0_2.a(onClick, null, false, null, ComposableSingletons$FirmwareUpdateKt.cancelIcon, composer, 24576, 14);
        }
        return Unit.a;
    }
}
