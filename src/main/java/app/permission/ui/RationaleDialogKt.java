package app.permission.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;

import com.evvelix.bluetoothpermissionrequester.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RationaleDialogKt {
    /**
     * Explains why background location ("allow all the time") is asked for. choiceInSettings picks the body: true
     * where the user makes that choice on the system's settings page, false where the request or the app's own
     * question settles it. The decline button runs onDismiss, the affirm button onConfirm; the button texts are
     * PermissionAlertDialog's defaults (no_thanks, enable). Flag slots 0 to 2 follow the parameter order.
     */
    public static final void RationaleDialog(final boolean choiceInSettings, final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Composer startRestartGroup = composer.startRestartGroup(-1151046453);
        int i2 = i;
        if ((i & 14) == 0) {
            i2 |= startRestartGroup.changed(choiceInSettings) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(onConfirm) ? 256 : 128;
        }
        if ((i2 & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            String title = StringResources_androidKt.stringResource(R.string.background_location_title, startRestartGroup, 0);
            String body = StringResources_androidKt.stringResource(choiceInSettings ? R.string.background_location_settings_rationale : R.string.background_location_rationale, startRestartGroup, 0);
            // 12 leaves the decline and affirm texts to their defaults.
            PermissionComponentsKt.PermissionAlertDialog(title, body, null, null, onDismiss, onConfirm, startRestartGroup, 0, 12);
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    RationaleDialogKt.RationaleDialog(choiceInSettings, onDismiss, onConfirm, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
