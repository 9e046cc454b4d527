// Stand-in for Compose Material's AlertDialog (androidx.compose.material, not served here): a dialog window holding a
// surface with the title, the text and, at its end, the dismiss and confirm buttons side by side.
package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AndroidAlertDialog_androidKt {
    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, backgroundColor,
     * contentColor, properties); bit i of `defaults` marks argument i as left to its default.
     */
    public static final void AlertDialog(Function0<Unit> onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 title, Function2 text, Shape shape, long backgroundColor, long contentColor, DialogProperties properties, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-1547606453);
        DialogProperties dialogProperties = (defaults & 512) != 0 || properties == null ? new DialogProperties(true, true, SecureFlagPolicy.Inherit) : properties;
        Function2 body = ComposableLambdaKt.composableLambda(composer, -1547606454, true, (Function2<Composer, Integer, Unit>) (c, ignored) -> {
            AlertDialogContent.content(c, modifier, (defaults & 64) != 0 ? null : shape, (defaults & 128) != 0, backgroundColor, (defaults & 256) != 0, contentColor, title, text, dismissButton, confirmButton);
            return Unit.INSTANCE;
        });
        AndroidDialog_androidKt.Dialog(onDismissRequest, dialogProperties, body, composer, 0, 0);
        composer.endReplaceableGroup();
    }
}
