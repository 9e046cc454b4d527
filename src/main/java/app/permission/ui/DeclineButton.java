/*
 * Renders the no_thanks string as centered, normal-weight blue text inside a text button's row
 * content. It is a stateless three-argument lambda that takes the RowScope receiver, the Composer
 * and a changed mask, and emits one Text or skips. DeclineButtons wraps its shared INSTANCE as
 * declineButton.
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

public final class DeclineButton extends Lambda implements Function3 {
    /**
     * One shared instance, built with arity 3 to match the receiver, composer and mask arguments
     * that invoke casts.
     */
    public static final DeclineButton INSTANCE = new DeclineButton(3);

    public DeclineButton(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope TextButton = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Draws unless the mask ANDed with 81 equals 16 and the composer allows skipping; in that
        // case the earlier output is kept by jumping to the group's end.
        if ((intValue & 81) != 16 || !composer.getSkipping()) {
            String stringResource = StringResources_androidKt.stringResource(R.string.no_thanks, composer, 0);
            FontWeight fontWeight = FontWeight.Companion.getNormal();
            long Blue = ColorPalette.Blue.color;
            // Only text, color, weight and centered alignment are set; the other arguments are
            // left as zero or null.
            TextKt.Text(stringResource, null, Blue, 0L, null, fontWeight, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
