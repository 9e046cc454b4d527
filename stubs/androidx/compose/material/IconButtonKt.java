// Stand-in for Compose Material's IconButton (androidx.compose.material, not served here): a clickable 48 dp box that
// centres the icon its content draws.
package androidx.compose.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonKt {
    /** IconButton(onClick, modifier, enabled, interactionSource, content); bits 1-3 of `defaults` leave modifier, enabled and interactionSource to their defaults. */
    public static final void IconButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-111063634);
        Modifier buttonModifier = ButtonModifiersKt.iconButton(modifier == null ? Modifier.Companion : modifier, onClick, (defaults & 4) != 0 || enabled, (defaults & 8) != 0 ? null : interactionSource);
        MaterialLayout.emit(composer, -111063635, buttonModifier, MaterialNodes.boxPolicy(Alignment.Companion.getCenter()), c -> {
            content.invoke(c, 0);
            return Unit.INSTANCE;
        });
        composer.endReplaceableGroup();
    }
}
