/*
 * Shows the location-denied alert as a restartable composable. It records which of its three
 * arguments changed, skips the body when none did and the composer allows it, and otherwise builds
 * the dialog from three string resources plus affirmText. It then registers itself to rerun with
 * the same arguments.
 */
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

public final class LocationPermissionDeniedDialogKt {
    /**
     * Alert shown on API 31 and above when coarse and fine location were both refused after the scan request: the
     * location wording of PermissionDeniedDialog, decline text no_thanks (runs onDismiss), affirm text affirmText
     * (runs onConfirm). Flag slots 0 to 2 follow the parameter order.
     */
    public static final void LocationPermissionDeniedDialog(final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, final String affirmText, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Intrinsics.checkNotNullParameter(affirmText, "affirmText");
        // The key ties this call's stored state to this composable; the group must be closed by
        // endRestartGroup below on both paths.
        Composer startRestartGroup = composer.startRestartGroup(-2010412839);
        int i2 = i;
        if ((i & 14) == 0) {
            // A slot the caller left at 0 is filled here: 4 when the argument differs from the
            // last composition, 2 when it matches.
            i2 |= startRestartGroup.changedInstance(onDismiss) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(affirmText) ? 256 : 128;
        }
        // 731 keeps the force bit and the two low bits of each slot; 146 is 2+16+128, all three
        // unchanged and not forced, so only then may the body be skipped.
        if ((i2 & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            PermissionComponentsKt.PermissionAlertDialog(StringResources_androidKt.stringResource(R.string.cannot_access_bluetooth_location, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.permission_denied_location, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.no_thanks, startRestartGroup, 0), affirmText, onDismiss, onConfirm, startRestartGroup, 0, 0);
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // OR-ing 1 sets the force bit, so the rerun with the saved arguments is never
                    // skipped.
                    LocationPermissionDeniedDialogKt.LocationPermissionDeniedDialog(onDismiss, onConfirm, affirmText, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
