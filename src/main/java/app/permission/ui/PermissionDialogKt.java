/*
 * Public composable that shows the permission dialog. It first records, per argument, whether text
 * and the two callbacks changed, and skips the whole body when none did. Otherwise it fills in a
 * default button text from the turn_on string when bit 1 of defaultsMask is set. It then wraps a
 * Dialog in MaterialTheme with the app colors and font; the Dialog content is a PermissionSurface
 * around PermissionContent. Last, it registers a block that reruns PermissionDialog with the same
 * arguments when the runtime asks for recomposition.
 */
package app.permission.ui;



import com.evvelix.bluetoothpermissionrequester.R;


import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionDialogKt {
    /**
     * defaultsMask bits 1, 2 and 4 mark text, onDecline and onAccept as omitted; both callbacks
     * are still null-checked whatever the mask says.
     */
    public static final void PermissionDialog(String text, Function0<Unit> onDecline, Function0<Unit> onAccept, Composer composer, int changed, int defaultsMask) {
        int changedBits = changed;
        Intrinsics.checkNotNullParameter(onDecline, "onDecline");
        Intrinsics.checkNotNullParameter(onAccept, "onAccept");
        Composer composerImpl = composer.startRestartGroup(1602621902);
        String resolvedText = text;
        // Record for each argument whether it changed since the last composition.
        if ((changed & 14) == 0) {
            // Example: text given and changed since last pass gives 4; text unchanged or defaulted
            // gives 2.
            int textBits = (defaultsMask & 1) == 0 && composerImpl.changed(text) ? 4 : 2;
            changedBits |= textBits;
        }
        // An omitted callback sets both bits of its pair, 48 being 32 plus 16.
        if ((defaultsMask & 2) != 0) {
            changedBits |= 48;
        } else if ((changed & 112) == 0) {
            changedBits |= composerImpl.changedInstance(onDecline) ? 32 : 16;
        }
        if ((defaultsMask & 4) != 0) {
            changedBits |= 384;
        } else if ((changed & 896) == 0) {
            changedBits |= composerImpl.changedInstance(onAccept) ? 256 : 128;
        }
        // Skips only when the masked flags equal 146, which is 2 plus 16 plus 128, the three
        // unchanged values, with bit 1 clear.
        if ((changedBits & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Defaults are recomputed on a fresh call or when the runtime marks them invalid; on a
            // restart with bit 1 set the else branch keeps the text as passed.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                // Default button text when none was passed.
                if ((defaultsMask & 1) != 0) {
                    resolvedText = StringResources_androidKt.stringResource(R.string.turn_on, composerImpl, 0);
                }
                composerImpl.endDefaults();
                // Final copy so the local body class can capture the resolved text.
                final String bodyText = resolvedText;
                final class DialogBodyLambda extends Lambda implements Function2 {
                    public DialogBodyLambda() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object p1, Object p2) {
                        Composer innerComposer = (Composer) p1;
                        if ((((Number) p2).intValue() & 11) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd();
                        } else {
                            // Each pass of this body builds a new PermissionSurface from the
                            // resolved text and both callbacks, and hands it to Dialog with
                            // dialogProperties.
                            DialogProperties dialogProperties = new DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true);
                            Function0<Unit> declineRef = onDecline;
                            Function0<Unit> acceptRef = onAccept;
                            String bodyRef = bodyText;
                            Function2 contentBlock = ComposableLambdaKt.composableLambda(innerComposer, -314503893, true, new PermissionSurface(bodyRef, declineRef, acceptRef));
                            // NoOpCallback.INSTANCE is passed as the Dialog's first argument
                            // together with the properties and content.
                            AndroidDialog_androidKt.Dialog(NoOpCallback.INSTANCE, dialogProperties, contentBlock, innerComposer, 438, 0);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Theme colors come from theme.AppTheme.colors and typography is built from its
                // fontFamily.
                MaterialThemeKt.MaterialTheme(theme.AppTheme.colors, new Typography(theme.AppTheme.fontFamily), null, ComposableLambdaKt.composableLambda(composerImpl, -757969758, true, new DialogBodyLambda()), composerImpl, 3072, 4);
            } else {
                // Builds the same theme and dialog body as the first branch, only without
                // recomputing the default text.
                composerImpl.skipToGroupEnd();
                if ((defaultsMask & 1) != 0) {
                }
                composerImpl.endDefaults();
                final String bodyText2 = resolvedText;
                final class DialogBodyLambda2 extends Lambda implements Function2 {
                    public DialogBodyLambda2() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object p1, Object p2) {
                        Composer innerComposer = (Composer) p1;
                        if ((((Number) p2).intValue() & 11) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd();
                        } else {
                            DialogProperties dialogProperties = new DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true);
                            Function0<Unit> declineRef = onDecline;
                            Function0<Unit> acceptRef = onAccept;
                            String bodyRef = bodyText2;
                            Function2 contentBlock = ComposableLambdaKt.composableLambda(innerComposer, -314503893, true, new PermissionSurface(bodyRef, declineRef, acceptRef));
                            AndroidDialog_androidKt.Dialog(NoOpCallback.INSTANCE, dialogProperties, contentBlock, innerComposer, 438, 0);
                        }
                        return Unit.INSTANCE;
                    }
                }
                MaterialThemeKt.MaterialTheme(theme.AppTheme.colors, new Typography(theme.AppTheme.fontFamily), null, ComposableLambdaKt.composableLambda(composerImpl, -757969758, true, new DialogBodyLambda2()), composerImpl, 3072, 4);
            }
        }
        // Register a restart block so the dialog can recompose itself.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // Captures the resolved text, so after a default is filled in the restart passes that
            // string instead of the original argument.
            final String retryText = resolvedText;
            final class DialogRetryLambda extends Lambda implements Function2 {
                public DialogRetryLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer retryComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    // Setting bit 1 in the flags makes the rerun take the branch at 339 unless
                    // defaults become invalid.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0<Unit> declineRef = onDecline;
                    Function0<Unit> acceptRef = onAccept;
                    PermissionDialogKt.PermissionDialog(retryText, declineRef, acceptRef, retryComposer, updatedChanged, defaultsMask);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new DialogRetryLambda());
        }
    }
}
