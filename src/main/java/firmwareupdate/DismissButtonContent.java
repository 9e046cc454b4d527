/*
 * Navigation-icon content for the firmware update top bar. While state.isCommandSent is false, it
 * draws an IconButton with the shared cancel icon, and the button's click calls onCancel. Once
 * isCommandSent is true, it draws nothing.
 */
package firmwareupdate;





import firmware.update.FirmwareUpdateState;


import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material.IconButtonKt;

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
        // The body is skipped only when the flag slot reads 2, meaning unchanged with the force
        // bit clear, and the composer allows skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (!this.$state.isCommandSent) {
            composer.startReplaceableGroup(-1148616771);
            Function0<Unit> onCancel = this.$onCancel;
            boolean actionChanged = composer.changed(onCancel);
            Object remembered = composer.rememberedValue();
            // The click handler is remembered and rebuilt only when onCancel differs from the
            // stored key, so recompositions reuse one handler.
            if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new DismissErrorHandler(onCancel);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceableGroup();
            IconButtonKt.IconButton(onClick, null, false, null, ComposableSingletons$FirmwareUpdateKt.cancelIcon, composer, 24576, 14);
        }
        return Unit.INSTANCE;
    }
}
