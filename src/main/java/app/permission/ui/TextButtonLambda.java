/*
 * Draws the accept button label from the stored text in ColorPalette.Blue with medium weight,
 * centred, unless the flags show no change and the composer can skip.
 */
package app.permission.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextButtonLambda extends Lambda implements Function3 {

    public final String text;

    public TextButtonLambda(String text) {
        super(3);
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope textButtonScope = (RowScope) p1;
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // Compose only when the inputs changed or the composer cannot skip.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            // Color comes from theme.ColorPalette.Blue and alignment from
            // ComposeJvm.textAlignCenter; every other Text parameter keeps its default.
            TextKt.Text(this.text, null, theme.ColorPalette.Blue.color, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
