/*
 * Shows the dialog for a refused permission: PermissionDeniedDialog applies the app's
 * MaterialTheme and, inside it, composes PermissionAlertDialog with a title and body chosen by API
 * level, the no_thanks resource as the decline text and the caller's affirm text. It follows the
 * same changed-mask, skip and restart pattern as the composables it calls.
 */
package app.permission.ui;



import android.os.Build;

import com.evvelix.bluetoothpermissionrequester.R;



import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import theme.AppTheme;

public final class PermissionDialogsKt {
    /**
     * function0 is the decline callback, function02 the affirm callback and str the affirm label;
     * all three are checked for null before composing.
     */
    public static final void PermissionDeniedDialog(final Function0<Unit> function0, final Function0<Unit> function02, final String str, Composer composer, final int i) {
        Function0<Unit> function03 = function0;
        Function0<Unit> function04 = function02;
        String str2 = str;
        Intrinsics.checkNotNullParameter(function03, "onDecline");
        Intrinsics.checkNotNullParameter(function04, "onAffirmAction");
        Intrinsics.checkNotNullParameter(str2, "affirmText");
        Composer startRestartGroup = composer.startRestartGroup(90970514);
        // Changed flags: bit pairs per parameter, recomputed unless the caller already knows them.
        int i2;
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changedInstance(function03) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changedInstance(function04) ? 32 : 16;
        }
        if ((896 & i) == 0) {
            i2 |= startRestartGroup.changed(str2) ? 256 : 128;
        }
        // 146 is 2+16+128, the unchanged value for all three arguments; 731 also covers bit 0, so
        // a forced restart redraws.
        if ((i2 & 731) != 146 || !startRestartGroup.getSkipping()) {
            // Created anew on each pass that is not skipped and wrapped by composableLambda under
            // a fixed key, so the theme content reads the latest captured callbacks and label.
            final class DialogContent extends Lambda implements Function2 {
                DialogContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                        // Below API level 31 the location-oriented title and body strings are
                        // used, and the nearby-devices ones from 31 on; PermissionAlertDialog gets
                        // 0 for both masks, so it compares every argument and fills in no
                        // defaults.
                        PermissionComponentsKt.PermissionAlertDialog(StringResources_androidKt.stringResource(Build.VERSION.SDK_INT < 31 ? R.string.cannot_access_bluetooth_location : R.string.nearby_devices_permission_denied_header, composer, 0), StringResources_androidKt.stringResource(Build.VERSION.SDK_INT < 31 ? R.string.permission_denied_location : R.string.nearby_devices_permission_required, composer, 0), StringResources_androidKt.stringResource(R.string.no_thanks, composer, 0), str, function0, function02, composer, 0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            }
            // Colors come from AppTheme.colors and typography from a Typography built on
            // AppTheme.fontFamily, which is created again on every pass that reaches here.
            MaterialThemeKt.MaterialTheme(AppTheme.colors, new Typography(AppTheme.fontFamily), null, ComposableLambdaKt.composableLambda(startRestartGroup, -1460222106, true, new DialogContent()), startRestartGroup, 3072, 4);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final class Recompose extends Lambda implements Function2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Restarts with the captured arguments, and i | 1 forces the restarted call
                    // past the skip test.
                    PermissionDialogsKt.PermissionDeniedDialog(function0, function02, str, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }
}
