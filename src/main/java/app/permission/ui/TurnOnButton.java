/*
 * Supplies the label of the affirmative text button: one shared, stateless three-argument lambda
 * that takes the row scope, composer and changed mask and emits a single centered blue Text.
 * PermissionButtons wraps INSTANCE as turnOnButton.
 */
package app.permission.ui;


import com.evvelix.bluetoothpermissionrequester.R;



import theme.ColorPalette;


import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same shape as NoThanksButton, but draws the turn_on string with weight Medium instead of Normal.
 */
public final class TurnOnButton extends Lambda implements Function3 {
    public static final TurnOnButton INSTANCE = new TurnOnButton(3);

    public TurnOnButton(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope TextButton = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Keeps the earlier output only when the mask ANDed with 81 is 16 and the composer permits
        // skipping.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The turn_on label is read from the current resources on each pass that is not
            // skipped.
            String stringResource = StringResources_androidKt.stringResource(R.string.turn_on, composer, 0);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            // Only text, blue color, medium weight and centered alignment are set; the other
            // arguments stay zero or null.
            TextKt.Text(stringResource, null, ColorPalette.Blue.color, 0L, null, fontWeight, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        }
        return Unit.INSTANCE;
    }
}
