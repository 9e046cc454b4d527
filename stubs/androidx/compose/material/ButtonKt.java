// Stand-in for Compose Material's TextButton (androidx.compose.material, not served here): a clickable row, at least
// 64 x 36 dp with 8 dp padding, whose label the caller's content draws in the row scope.
package androidx.compose.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ButtonKt {
    /** TextButton(onClick, modifier, interactionSource, content); the other arguments of the real one are never given. */
    public static final void TextButton(Function0<Unit> onClick, Modifier modifier, MutableInteractionSource interactionSource, Function3 content, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(288797557);
        Modifier buttonModifier = ButtonModifiersKt.textButton(modifier == null ? Modifier.Companion : modifier, onClick, interactionSource);
        MaterialLayout.emit(composer, 288797558, buttonModifier, MaterialNodes.rowPolicy(), c -> {
            content.invoke(RowScopeInstance.INSTANCE, c, 6);
            return Unit.INSTANCE;
        });
        composer.endReplaceableGroup();
    }
}
